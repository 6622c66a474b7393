/*
 * Lists the user's downloaded videos and lets each record be deleted. It reuses the
 * purchased-video row layout, but hides the bottom bar and divider and turns the icon into a
 * delete button. Tapping the icon opens a confirm dialog, and confirming posts the record id to
 * the server. The reply is parsed on the OkHttp thread and passed to the holder's Handler. On
 * errcode "0" the Handler removes the row from the list and animates it out; otherwise it shows
 * the server's message or a connection error.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.bean.VideoDownedBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyDownVideoAdapter extends RecyclerView.Adapter<MyDownVideoAdapter.MyHolder> {

	private Context context;
	/**
	 * This is the caller's list reference itself, so successful deletes remove entries from the
	 * caller's list too.
	 */
	private List<VideoDownedBean.DataBean.IDataBean> datas;
	
	private OnItemClickListener onItemClickListener;
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
	public MyDownVideoAdapter(Context context, List<VideoDownedBean.DataBean.IDataBean> iDataDown) {
		this.context = context;
		this.datas = iDataDown;
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center_teach_video, parent, false);
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(MyHolder holder, int position) {
		holder.setDatas();
	}

	@Override
	public int getItemCount() {
		return null != datas ? datas.size() : 0;
	}

	public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private ImageView lessonPic;
		private TextView lessonName;
		private TextView lessonTime;
		private TextView lessonPrice;
		private LinearLayout ll_bottom;
		private View view_divider;
		private RelativeLayout rl_details;
		private ImageView iv_icon;
		private DisplayImageOptions options;
		/**
		 * The id of the download record bound last; it is the key sent for removal, not the course
		 * id.
		 */
		private String videoUserId;
		private final int MSG_ERROR = 5000;
        private final int MSG_FAILED = 4040;
        private final int MSG_SUCCESS = 2000;
		private MsgInfoBean msgInfoBean;
		/**
		 * Captured when the delete request starts. On success it is found again with indexOf, so
		 * the right row is removed even if positions have shifted since then.
		 */
		private VideoDownedBean.DataBean.IDataBean deleteBean;
		private AlertDialog alertDialog;
		private Handler mHandler = new Handler(){
        	@Override
        	public void handleMessage(Message msg) {
        		super.handleMessage(msg);
        		switch (msg.what) {
				case MSG_ERROR:
					// msgInfoBean is set in parseJson before MSG_ERROR is sent, so the server's
					// text is available here.
					Toast.makeText(context, msgInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
					break;
				case MSG_FAILED:
					Toast.makeText(context, context.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
					break;
				case MSG_SUCCESS:
					Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
					int index = datas.indexOf(deleteBean);
					// indexOf returns -1 when the entry is no longer in the list; the removal is
					// then skipped rather than throwing.
					if (index >= 0) {
						datas.remove(index);
						// notifyItemRemoved animates only that row; the other rows keep their
						// bound state.
						notifyItemRemoved(index);
					}
				}
        		
        	}
        };

		public MyHolder(View itemView) {
			super(itemView);
			lessonPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
			lessonName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
			lessonPrice = (TextView) itemView.findViewById(R.id.tv_price);
			lessonTime = (TextView) itemView.findViewById(R.id.tv_time);
			ll_bottom =(LinearLayout) itemView.findViewById(R.id.ll_bottom);
			view_divider = itemView.findViewById(R.id.view_divider);
			rl_details = (RelativeLayout) itemView.findViewById(R.id.rl_details);
			iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
			options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.icon_error).showImageOnLoading(R.drawable.icon_error).showImageForEmptyUri(R.drawable.icon_error).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

			// On this list the icon is the delete button, unlike the purchased list, where it is
			// hidden.
			iv_icon.setOnClickListener(this);
			rl_details.setOnClickListener(this);
		}

		public void setDatas() {
			VideoDownedBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
			VideoDownedBean.DataBean.IDataBean.VideoCourseBean videoCourse = iDataBean.getVideoCourse();
			ImageLoader.getInstance().displayImage("http://203.0.113.19:8080/skl" + videoCourse.getPhotoUrl(), lessonPic, options);
			lessonPrice.setVisibility(View.VISIBLE);
			lessonTime.setText("下载时间:" + Utils.timeFormat(iDataBean.getCreateTime()));
			iv_icon.setImageResource(R.mipmap.icon_delete);
			lessonName.setText(videoCourse.getName());
			// Downloaded rows have no bottom action bar or divider.
			ll_bottom.setVisibility(View.GONE);
			view_divider.setVisibility(View.GONE);
			videoUserId = iDataBean.getId();
		}

		@Override
		public void onClick(View view) {
			// Row views and dialog buttons share this listener and are told apart by view id;
			// alertDialog is set before any dialog button can be tapped.
			switch (view.getId()) {
			case R.id.iv_icon:
				showChooseDialog();
				break;
			case R.id.tv_cancle:
				alertDialog.dismiss();
				break;
			case R.id.tv_sure:
				alertDialog.dismiss();
				requestHttp();
				break;
			case R.id.rl_details:
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(getAdapterPosition());
				}
				break;
			}
		}

		private void showChooseDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			alertDialog = builder.create();
			View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
			TextView tv_yes = (TextView) view.findViewById(R.id.tv_sure);
			TextView tv_no = (TextView) view.findViewById(R.id.tv_cancle);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_content);
			tv_title.setText("确定要删除该视频吗?");

			tv_yes.setOnClickListener(this);
			tv_no.setOnClickListener(this);
			alertDialog.setView(view);
			alertDialog.show();
		}
		// 删除下载记录
		private void requestHttp() {
			// Records which item is being deleted before the asynchronous call, so the Handler can
			// locate it later.
			deleteBean = datas.get(getAdapterPosition());
			OkHttpClient okHttpClient = new OkHttpClient();
			FormBody.Builder builder = new FormBody.Builder();
			builder.add("videoUserId", videoUserId);
			Request request = new Request.Builder().url("http://203.0.113.19:8080/skl/videoCourse/removeDownloadVideoCourse").post(builder.build()).build();
			Call call = okHttpClient.newCall(request);
			call.enqueue(new okhttp3.Callback() {
				
				@Override
				public void onResponse(Call call, final Response response) throws IOException {
					// Runs on an OkHttp worker thread, so parseJson only posts messages and never
					// touches views directly.
					String result = response.body().string();
					parseJson(result);
				}
				@Override
				public void onFailure(Call call, IOException e) {
					mHandler.sendEmptyMessage(MSG_FAILED);
				}
			});
			
			
		}
		
		/**
		 * Errcode "0" posts MSG_SUCCESS, which removes the row; any other code posts MSG_ERROR,
		 * which shows the server message.
		 */
		private void parseJson(String result) {
			System.out.println(videoUserId);
			System.out.println(result);
			Gson gson = new Gson();
			msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
			String errcode = msgInfoBean.getErrcode();
			if ("0".equals(errcode)) {
				mHandler.sendEmptyMessage(MSG_SUCCESS);
			} else {
				mHandler.sendEmptyMessage(MSG_ERROR);
			}
		}
	}
}
