/*
 * Lists the video courses the user has bought and lets each row download its video file.
 * onBindViewHolder has the holder fill itself from the list. Tapping the download text opens a
 * confirm dialog. Confirming first posts a download record to the server, and only a "0" errcode
 * starts the file download into a "video" folder on external storage. OkHttp callbacks run off the
 * main thread, so they report through the holder's Handler, which shows toasts and starts the
 * download on the thread that built the holder. Tapping the details area passes the row position
 * to the item listener.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.selretra.eduorgnazition.center.bean.VideoBuyedBean;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的视频-我购买的视频列表
 */
public class MyBuyVideoAdapter extends RecyclerView.Adapter<MyBuyVideoAdapter.MyHolder> {

	private Context context;
	/**
	 * May be null; getItemCount then reports 0 rows instead of failing.
	 */
	private List<VideoBuyedBean.DataBean.IDataBean> datas;
	
	private OnItemClickListener onItemClickListener;
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

	public MyBuyVideoAdapter(Context context, List<VideoBuyedBean.DataBean.IDataBean> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center_teach_video, parent, false);
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(MyHolder holder, int position) {
		// The holder looks up its own row through getAdapterPosition, so the position argument is
		// not used.
		holder.setDatas();
	}

	@Override
	public int getItemCount() {
		return null != datas ? datas.size() : 0;
	}

	public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		/**
		 * Cached on each bind; clicks, the record request and the Handler all read these, so they
		 * always refer to the row bound last.
		 */
		private VideoBuyedBean.DataBean.IDataBean iDataBean;
		private TextView lessonPrice;
		private TextView lessonTime;
		private ImageView lessonPic;
		private TextView lessonName;
		private TextView tv_downLoad;
		private LinearLayout ll_bottom;
		private ImageView iv_icon;
		private View view_divider;
		private RelativeLayout rl_details;
		private DisplayImageOptions options;
		private VideoBuyedBean.DataBean.IDataBean.VideoCourseBean videoCourse;

		public MyHolder(View itemView) {
			super(itemView);
			lessonPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);

			lessonPrice = (TextView) itemView.findViewById(R.id.tv_price);

			lessonTime = (TextView) itemView.findViewById(R.id.tv_time);

			lessonName = (TextView) itemView.findViewById(R.id.tv_lesson_name);

			tv_downLoad = (TextView) itemView.findViewById(R.id.tv_finish_or_delete);
			
			ll_bottom =(LinearLayout) itemView.findViewById(R.id.ll_bottom);
			
			iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
			
			view_divider = itemView.findViewById(R.id.view_divider);
			
			rl_details = (RelativeLayout) itemView.findViewById(R.id.rl_details);
			// The error icon stands in while loading, on failure and for an empty URI; RGB_565
			// uses 2 bytes per pixel instead of 4 for ARGB_8888.
			options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.icon_error).showImageOnLoading(R.drawable.icon_error).showImageForEmptyUri(R.drawable.icon_error).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

			tv_downLoad.setOnClickListener(this);
			rl_details.setOnClickListener(this);
		}

		public void setDatas() {
			iDataBean = datas.get(getAdapterPosition());
			videoCourse = iDataBean.getVideoCourse();
			ImageLoader.getInstance().displayImage("http://203.0.113.19:8080/skl" + videoCourse.getPhotoUrl(), lessonPic, options);
			// A null price shows as "¥0.00"; otherwise the value is appended unformatted, so 12.5
			// shows as "¥12.5".
			if (videoCourse.getPrice()==null) {
				lessonPrice.setText("¥0.00");
			}else {
				lessonPrice.setText("¥"+videoCourse.getPrice());
			}
			lessonTime.setText("购买时间:" + Utils.timeFormat(iDataBean.getCreateTime()));
			iv_icon.setVisibility(View.GONE);
			lessonName.setText(videoCourse.getName());
		}

		private final int MSG_DOWNLOAD_FAILD = 4040;

		/**
		 * Runs the request asynchronously, so onResponse and onFailure execute on an OkHttp worker
		 * thread and may only signal the UI through mHandler.
		 */
		private void downLoadVideo(final String videoUrl) {
			String url = "http://203.0.113.19:8080/skl"+videoUrl;
			Request request = new Request.Builder().url(url).build();
			OkHttpClient okHttpClient = new OkHttpClient();
			okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
				
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// A non-2xx status closes the body and reports a failure without writing
					// anything.
					if (!response.isSuccessful()) {
						response.body().close();
						mHandler.sendEmptyMessage(MSG_DOWNLOAD_FAILD);
						return;
					}
					
					InputStream is = response.body().byteStream();
					// The extension is the part after the last dot, so "/v/lesson.mp4" gives
					// ".mp4".
					String ext = videoUrl;
					System.out.println(ext);
					if (ext != null) {
						String[] str = ext.split("\\.");
						ext = "." + str[str.length - 1];
					}

					try {
						// mkdir creates only this one level, which is enough because the external
						// storage root already exists.
						File filePath = new File(Environment.getExternalStorageDirectory() + "/" + "video");
						if (!filePath.exists()) {
							filePath.mkdir();
						}
						// Naming the file by the current time in milliseconds plus the extension,
						// e.g. "<millis>.mp4", keeps repeated downloads from overwriting each
						// other.
						File file = new File(filePath + "/" + System.currentTimeMillis() + ext);
						FileOutputStream fos = new FileOutputStream(file);
						// The inner finally closes the file stream even if a read or write throws;
						// the outer finally then closes the response body on both the success and
						// the error path.
						try {
							int len = 0;
							byte[] buffer = new byte[2048];

							// Copies in 2048-byte chunks until read returns -1 at end of stream.
							while ((len = is.read(buffer)) != -1) {
								fos.write(buffer, 0, len);
							}
							fos.flush();
						} finally {
							fos.close();
						}

					} catch (IOException e) {
						Log.i("VideoDetailsActivity", "IOException");
						e.printStackTrace();
						mHandler.sendEmptyMessage(MSG_DOWNLOAD_FAILD);
						return;
					} finally {
						response.body().close();
					}
					Log.d("VideoDetailsActivity", "文件下载成功");
					// Sent only after the whole stream is written and both streams are closed.
					mHandler.sendEmptyMessage(MSG_DOWN_LOAD_SUCCESS);
				}
				
				@Override
				public void onFailure(Call call, IOException e) {
					// A connection-level failure gets its own code, separate from a bad HTTP
					// status.
					mHandler.sendEmptyMessage(MSG_CONN_FAILED);
				}
			});
			
			
		}

		// 记录下载
		private final int MSG_RECORD_SUCCESS = 20001;
		private final int MSG_DOWN_LOAD_SUCCESS = 2001;
		private final int MSG_CONN_FAILED = 2002;
		private final int MSG_CANOT_DOWALOAD = 4041;
		private MsgInfoBean msgInfoBean;
		private AlertDialog alertDialog;
		/**
		 * A Handler built without a Looper binds to the thread that constructs the holder, which
		 * is where onCreateViewHolder runs, so toasts are shown there.
		 */
		private Handler mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_RECORD_SUCCESS:
					System.out.println("record success~!");
					// The file download starts only after the server has accepted the download
					// record.
					downLoadVideo(videoCourse.getVideoUrl());
					break;
				// A finished download produces no visible feedback.
				case MSG_DOWN_LOAD_SUCCESS:
					break;
				case MSG_CONN_FAILED:
					Toast.makeText(context, context.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
					break;
				case MSG_DOWNLOAD_FAILD:
					Toast.makeText(context, context.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
					break;
				case MSG_CANOT_DOWALOAD:
					// msgInfoBean was assigned in recordDowaload before this message was sent, so
					// the server's message is available here.
					Toast.makeText(context, msgInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

		};

		/**
		 * Posts the success code only when errcode is "0"; any other code posts nothing. The local
		 * msgInfoBean hides the field.
		 */
		private void parseJson(String result) {
			Gson gson = new Gson();
			MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
			String errcode = msgInfoBean.getErrcode();
			if ("0".equals(errcode)) {
				mHandler.sendEmptyMessage(MSG_DOWN_LOAD_SUCCESS);
			}
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tv_finish_or_delete:
				showChooseDialog();
				break;
			case R.id.tv_cancle:
				// alertDialog is always set, because the dialog buttons exist only after
				// showChooseDialog has run.
				alertDialog.dismiss();
				break;
			case R.id.tv_sure:
				alertDialog.dismiss();
				recordDowaload();
				break;
			case R.id.rl_details:
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(getAdapterPosition());
				}
				break;
			}
		}

		/**
		 * Sends the user id and course id. A "0" errcode leads to MSG_RECORD_SUCCESS and then
		 * downLoadVideo, any other errcode shows the server message, and a network failure shows
		 * the connection error.
		 */
		private void recordDowaload() {
			// 用户id 课程id
			String userId = iDataBean.getFkUserId();
			System.out.println(userId + "userid");
			String id = iDataBean.getVideoCourse().getId();
			FormBody body = new FormBody.Builder().add("fkUserId", userId).add("videoCourseId", id).build();
			HttpUtils.asyncPost("http://203.0.113.19:8080/skl/videoCourse/downloadVideoCourse", body, new okhttp3.Callback() {
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String result = response.body().string();
					System.out.println(result + "******************");
					Gson gson = new Gson();
					// Stored in the field before the message is sent so the Handler can read its
					// text.
					msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
					if ("0".equals(msgInfoBean.getErrcode())) {
						mHandler.sendEmptyMessage(MSG_RECORD_SUCCESS);
					} else {
						mHandler.sendEmptyMessage(MSG_CANOT_DOWALOAD);
					}
				}

				@Override
				public void onFailure(Call call, IOException e) {
					mHandler.sendEmptyMessage(MSG_DOWNLOAD_FAILD);
				}
			});
		}

		/**
		 * Builds a new dialog on every tap and replaces alertDialog, so the cancel and confirm
		 * buttons act on the dialog currently shown.
		 */
		private void showChooseDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			alertDialog = builder.create();
			View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
			TextView tv_yes = (TextView) view.findViewById(R.id.tv_sure);
			TextView tv_no = (TextView) view.findViewById(R.id.tv_cancle);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_content);
			tv_title.setText("确定要下载该视频吗?");

			tv_yes.setOnClickListener(this);
			tv_no.setOnClickListener(this);
			alertDialog.setView(view);
			alertDialog.show();
		}

	}
}
