/*
 * Lists videos for sale in a RecyclerView without a header, so adapter positions match list
 * indexes directly. Each holder inflates item_video and reads its item by adapter position on
 * bind. It shows the name, sell count, average score, a price label chosen by the item's status
 * and a picture from a fixed server prefix. Row clicks pass the adapter position to the optional
 * listener.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoLessonAdapter extends RecyclerView.Adapter<VideoLessonAdapter.MyHolder> {

	/**
	 * Null is allowed and gives zero rows in getItemCount.
	 */
	private List<VideoSellBean.DataBean.IDataBean> list;

	//设置条目的点击事件
	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public VideoLessonAdapter(List<VideoSellBean.DataBean.IDataBean> list){
		this.list=list;
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(MyHolder holder, int position) {
		// The holder reads its item by adapter position, not by the position argument.
		holder.setDatas();
	}

	@Override
	public int getItemCount() {
		return list!=null ? list.size() : 0;
	}

	public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		private ImageView videoPic;
		private TextView videoName;
		private TextView tv_video_price, tv_studyed_user, tv_score;
		private DisplayImageOptions options;
		public MyHolder(View itemView) {
			super(itemView);
			videoName = (TextView) itemView.findViewById(R.id.tv_video_name);
			tv_video_price = (TextView) itemView.findViewById(R.id.tv_video_price);
			tv_studyed_user = (TextView) itemView.findViewById(R.id.tv_studyed_user);
			tv_score = (TextView) itemView.findViewById(R.id.tv_score);
			videoPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
			// Built once per holder; RGB_565 halves memory against ARGB_8888, and the error
			// drawable covers loading, failure and an empty uri.
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageForEmptyUri(R.drawable.icon_error)
					.showImageOnFail(R.drawable.icon_error)
					.showImageOnLoading(R.drawable.icon_error)
					.build();
			itemView.setOnClickListener(this);
		}

		public void setDatas() {
			//获取数据
			VideoSellBean.DataBean.IDataBean iDataBean = list.get(getAdapterPosition());
			ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+iDataBean.getPhotoUrl(), videoPic, options);
			videoName.setText(iDataBean.getName());
			// Concatenation makes the numbers text, so setText does not read them as resource ids.
			tv_studyed_user.setText(""+iDataBean.getSellCount());
			tv_score.setText(""+iDataBean.getAvgScore());
			// Status is compared as text: 1 gives the free label and 2 gives the price after a
			// currency sign. Any other value sets nothing, so a recycled row keeps its previous
			// price text.
			String status = ""+iDataBean.getStatus();
			if("1".equals(status)){
				//免费
				tv_video_price.setText("免费");
			}else if("2".equals(status)){
				//付款
				tv_video_price.setText("¥"+iDataBean.getPrice());
			}
			//加载图片
			ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+iDataBean.getPhotoUrl(),videoPic,options);
		}

		@Override
		public void onClick(View v) {
			if(onItemClickListener!=null){
				// Passes the adapter position, which equals the list index because there is no
				// header.
				onItemClickListener.onItemClick(getAdapterPosition());
			}
		}
	}
}
