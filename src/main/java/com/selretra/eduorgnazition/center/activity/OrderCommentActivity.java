/*
 * Shows the first product of an order and lets the user rate and review it. initDatas posts the
 * intent's orderId to the order-detail endpoint. The OkHttp callback parses the reply into
 * orderDetailsBean and signals mHandler, which fills the views on the UI thread and stores the
 * product id in order_id. onSurePay does nothing until that id is set; it then posts the review.
 * On errcode "0", mHandler sends a second request that marks the whole order as commented and
 * closes the screen when that succeeds.
 */
package com.selretra.eduorgnazition.center.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.bean.OrderDetailsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 评论
 */

public class OrderCommentActivity extends BaseActivity {
	/**
	 * mHandler's switch uses these two codes to tell the detail-loaded step from the review-saved
	 * step.
	 */
	private final int MSG_SUCCESS = 2000;
	private final int MSG_COMMENT_SUCCESS = 2020;
	private RatingBar rating_bar;
	private String ratingScore;
	private EditText et_comment;
	private TextView tv_shop_name, tv_name, tv_color, tv_price, tv_count;// 店铺名称
	private ImageView iv_pic;
	// 用来填充订单详情列表
	private RecyclerView recyclerView;
	/**
	 * Written on the OkHttp callback thread just before MSG_SUCCESS is sent, and read inside
	 * mHandler once that message arrives.
	 */
	private OrderDetailsBean orderDetailsBean;
	private String orderId;
	/**
	 * Product id (fkGoodBaseId) of the order's first item, which is different from orderId, the id
	 * of the whole order. It stays null until the detail reply has been shown, and onSurePay
	 * checks for that.
	 */
	private String order_id;
	/**
	 * Read from shared preferences under the key "orgId" and sent as the reviewer's userId.
	 */
	private String userId;

	@Override
	protected void initView() {
		setContentView(R.layout.item_order_details_comment);

		tv_shop_name = (TextView) this.findViewById(R.id.tv_shop_name);
		tv_name = (TextView) this.findViewById(R.id.tv_name);
		tv_color = (TextView) this.findViewById(R.id.tv_color);
		tv_price = (TextView) this.findViewById(R.id.tv_price);
		tv_count = (TextView) this.findViewById(R.id.tv_count);
		rating_bar = (RatingBar) this.findViewById(R.id.rating_bar);
		iv_pic = (ImageView) this.findViewById(R.id.iv_pic);
		et_comment = (EditText) this.findViewById(R.id.et_comment);
		
		// Keeps the rating as text, e.g. 4.0 stars becomes "4.0"; the submitted score is read from
		// the bar directly in onSurePay.
		rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {// 评论星星

					@Override
					public void onRatingChanged(RatingBar ratingBar,
												float rating, boolean fromUser) {
						System.out.println(rating + "****");
						ratingScore = rating + "";
						System.out.println(ratingScore + "score");
					}
				});
	}

	@Override
	protected void initDatas() {
		orderId = getIntent().getStringExtra("orderId");
		userId = SharedUtil.getString(OrderCommentActivity.this, "orgId");

		FormBody formBody = new FormBody.Builder()
				.add("orderId", orderId)// 订单id
				.build();
		asyncHttp4Post("http://203.0.113.10:8080/skl/order/queryOrderDetail", formBody, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						toastUtils(getString(R.string.conn_error));
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response)throws IOException {
				String result = response.body().string();
				Gson gson = new Gson();
				System.out.println(result);
				OrderDetailsBean bean;
				// A body that is not valid JSON throws JsonParseException, and an empty body makes
				// Gson return null; both cases end up as bean == null.
				try {
					bean = gson.fromJson(result, OrderDetailsBean.class);
				} catch (JsonParseException e) {
					bean = null;
				}
				if (bean == null) {
					// Reuses the failure path, so a bad reply shows the same connection-error
					// toast, posted to the UI thread.
					onFailure(call, new IOException("invalid response"));
					return;
				}
				orderDetailsBean = bean;
				mHandler.sendEmptyMessage(MSG_SUCCESS);
			}
		});
	}

	/**
	 * Created while the activity is constructed on the UI thread, so handleMessage runs there and
	 * may update views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_SUCCESS:

					// A reply without data shows the server's msg instead of product details.
					OrderDetailsBean.DataBean data = orderDetailsBean.getData();
					if (data == null) {
						toastUtils(orderDetailsBean.getMsg());
						break;
					}
					List<OrderDetailsBean.DataBean.ListBean> list = orderDetailsBean.getData().getList();
					if (list == null || list.isEmpty()) { // 订单中没有商品
						break;
					}
					// Only the first item is shown and reviewed; further items in the order are
					// not used here.
					OrderDetailsBean.DataBean.ListBean listBean = list.get(0);

					// Setting order_id here is what lets onSurePay go ahead.
					order_id = listBean.getFkGoodBaseId();
					tv_shop_name.setText(data.getStoreName());
					// icon_error is shown while loading, for an empty URI and on failure. Caching
					// on disk and in memory is off, so each display fetches the image again.
					// RGB_565 uses 2 bytes per pixel instead of 4.
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.bitmapConfig(Bitmap.Config.RGB_565)
							.showImageOnFail(R.drawable.icon_error)
							.showImageOnLoading(R.drawable.icon_error)
							.showImageForEmptyUri(R.drawable.icon_error)
							.cacheOnDisk(false)// 不缓存到磁盘
							.cacheInMemory(false) // 不缓存到内存
							.build();
					// The reply carries a path that is appended to the server base, e.g.
					// "/img/a.jpg" gives ".../skl/img/a.jpg".
					ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+listBean.getStoreGoodBasePhotoUrl(), iv_pic,options);
					tv_name.setText(listBean.getStoreGoodBaseName());
					tv_color.setText(listBean.getGoodAttrsValue());
					tv_price.setText(listBean.getGoodSinglePrice());
					break;
				// Reached only after addGoodComment returned errcode "0". This follow-up call is
				// keyed by orderId rather than by the product id.
				case MSG_COMMENT_SUCCESS:

					FormBody formBodyy = new FormBody.Builder().add("orderId", orderId).build();
					asyncHttp4Post("http://203.0.113.10:8080/skl/order/setOrderComment", formBodyy, new okhttp3.Callback() {
						@Override public void onFailure(Call call, IOException e) {
							runOnUiThread(new Runnable() {
								@Override public void run() {
									toastUtils(getString(R.string.conn_error));
								}
							});
						}

						@Override public void onResponse(Call call, Response response)
								throws IOException {
							String result = response.body().string();
							Gson gson = new Gson();
							final MsgInfoBean msgInfoBean =gson.fromJson(result, MsgInfoBean.class);
							// "0" means success; any other errcode shows the server's msg and
							// keeps the screen open.
							if ("0".equals(msgInfoBean.getErrcode())) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										toastUtils("评论成功");
										new Intent(OrderCommentActivity.this,GoodsOrderActivity.class)
												.putExtra("pager", 2);	
										finish();
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										toastUtils(msgInfoBean.getMsg());
									}
								});
							}
						}
					});
					
					break;
			}
    	}
	};

	/*
	 * 确认评论
	 */
	public void onSurePay(View view) {
		// The button can be tapped before the detail reply arrives; such a tap is ignored without
		// a message.
		if (order_id == null) { // 订单详情还未取到
			return;
		}
		String order_comment = et_comment.getText().toString();
		FormBody formBody = new FormBody.Builder()
						.add("storeGoodBaseId",order_id)
						.add("userId", userId)
						.add("content", order_comment)
						.add("score", rating_bar.getRating() + "").build();
		asyncHttp4Post("http://203.0.113.10:8080/skl/good/addGoodComment", formBody, new Callback() {
			@Override public void onFailure(Call call, final IOException e) {
				runOnUiThread(new Runnable() {
					@Override public void run() {
						toastUtils(getString(R.string.conn_error));
					}
				});
			}

			@Override public void onResponse(Call call, Response response)
					throws IOException {
				String result = response.body().string();
				System.out.println(result);
				Gson gson = new Gson();
				final MsgInfoBean msgInfoBean = gson.fromJson(result,MsgInfoBean.class);
				// Success is handed to mHandler, so the follow-up request is started from the UI
				// thread.
				if ("0".equals(msgInfoBean.getErrcode())) {
					mHandler.sendEmptyMessage(MSG_COMMENT_SUCCESS);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							toastUtils(msgInfoBean.getMsg());
						}
					});
				}
			}
		});
	}
	
}
