/*
 * Binds video lesson rows for a base adapter that supplies the layout and holder hooks. setLayout
 * names the row layout, getViewHolder wraps each inflated row in a MyHolder, and setData hands
 * each row's item to MyHolder.setDatas. The holder looks up its views once when it is built. On
 * each bind it loads the cover image from a fixed server base path joined with the item's photo
 * path, then fills in the name, price, sale count and average score.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.adapter.T2BaseAdapter;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 固定样式的视频课
 */
public class FreeOrMoneyLessonAdapter2 extends T2BaseAdapter<VideoSellBean.DataBean.IDataBean, FreeOrMoneyLessonAdapter2.MyHolder> {


    public FreeOrMoneyLessonAdapter2(Context mContext, List<VideoSellBean.DataBean.IDataBean> mList) {
        super(mContext, mList);
    }

    @Override
    public MyHolder getViewHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public int setLayout() {
        return R.layout.item_video;
    }

    @Override
    public void setData(Context context, View itemView, MyHolder holder, int position, VideoSellBean.DataBean.IDataBean data) {
        holder.setDatas(data);
    }


    /**
     * Holds the row's views and one image option set, all looked up or built when the holder is
     * created, so a bind only writes values.
     */
    public class MyHolder {
        private TextView videoName;
        private TextView videoPrice;
        private TextView tv_buy_count;
        private TextView tv_score;
        private ImageView videoPic;
        private DisplayImageOptions options;


        public MyHolder(View itemView) {
            videoName = (TextView) itemView.findViewById(R.id.tv_video_name);
            videoPrice = (TextView) itemView.findViewById(R.id.tv_video_price);
            tv_buy_count = (TextView) itemView.findViewById(R.id.tv_studyed_user);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            videoPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            // The error icon doubles as the loading placeholder. RGB_565 takes 2 bytes per pixel
            // against ARGB_8888's 4, and decoded images are cached both in memory and on disk.
            options = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.icon_error)
                    .showImageOnLoading(R.drawable.icon_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

        public void setDatas(final VideoSellBean.DataBean.IDataBean iData) {

            // The photo path is appended as is, so it is expected to start with its own leading
            // separator.
            String loadUri = "http://203.0.113.10:8080/skl" + iData.getPhotoUrl();
            ImageLoader.getInstance().displayImage(loadUri, videoPic, options);
            videoName.setText(iData.getName());
            // Status is turned into text before the comparison, so it matches whether getStatus
            // returns a number or a string. Status 1 shows the fixed free label, and 2 shows the
            // yen sign plus the price (price 99 gives ¥99). Any other status leaves the price text
            // as it was.
            if ("1".equals("" + iData.getStatus())) {
                System.out.println("**********************");
                videoPrice.setText("免费");
            } else if ("2".equals("" + iData.getStatus())) {
                videoPrice.setText("¥" + iData.getPrice());
            }
            // The empty-string prefix turns the counts into text; if a getter returns an int,
            // passing it straight to setText would pick the int overload, which reads it as a
            // string resource id.
            tv_buy_count.setText("" + iData.getSellCount());
            tv_score.setText("" + iData.getAvgScore());
        }

    }


}
