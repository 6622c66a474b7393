/*
 * Shows an organization manager's profile fetched from the server and lets the user edit it and
 * post the changes back. initDatas locks the five text fields, reads orgId from shared preferences
 * and posts it to the details endpoint. Its OkHttp callback parses the JSON off the main thread
 * into orgDetailsInfoBean, then sends MSG_SUCCESS to mHandler, which fills the fields on the UI
 * thread. edit uses the commit label as its state: the first press unlocks the fields, and the
 * next validates them and posts the form. That reply is stored in msgInfoBean and reaches the
 * handler as MSG_UP_LOAD_FILE, so each shared bean is always written before its message is sent.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.bean.OrgDetailsInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
 * 培训机构管理经营者
 */
public class EduManagerActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * These five fields are locked and unlocked together by isFocuse and are filled from the
	 * details response.
	 */
	private EditText et_user_sex;
	private EditText et_user_name;
	private EditText et_user_age;
	private EditText et_phone_number;
	private EditText et_introduce;

	/**
	 * Request codes passed to startActivityForResult so onActivityResult can tell which picker
	 * returned.
	 */
	private final int REQUEST_OPEN_CAMERA = 100;
	private final int REQUEST_OPEN_ALBUM = 200;
	private final int CROP_CODE = 300;
	private DisplayImageOptions options;
	// 创建AlertDialog
	private AlertDialog alertDialog;
	/**
	 * upLoadFile calls getName() on this file, so it must be set before that method runs.
	 */
	private File imgFile1;
	private Bitmap bitmap;
	/**
	 * Written on an OkHttp worker thread just before MSG_SUCCESS is sent; the handler reads it
	 * only after that message arrives.
	 */
	private OrgDetailsInfoBean orgDetailsInfoBean;

	private final int MSG_SUCCESS = 2000;
	private final int MSG_UP_LOAD_FILE = 2001;
	/**
	 * A Handler built without a Looper binds to the thread that creates the activity, the main
	 * thread, so handleMessage may touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SUCCESS:
				// 加载成功...
				if ("0".equals(orgDetailsInfoBean.getErrcode())) {
					// 携带数据过来的user的信息
					String legalPersonName = orgDetailsInfoBean.getData()
							.getUserBase().getNickName();
					// 手机
					String legalPersonPhone = orgDetailsInfoBean.getData()
							.getUserBase().getPhone();
					// 年龄
					String age = orgDetailsInfoBean.getData().getUserBase()
							.getAge();
					// 性别
					String sex = orgDetailsInfoBean.getData().getUserBase()
							.getSex();
					// 简介
					String intro = orgDetailsInfoBean.getData().getUserBase()
							.getIntro();

					// The server can send the literal text "null", so a value is shown only when
					// it is not null, not empty and not "null".
					if (age != null && !TextUtils.isEmpty(age)
							&& !"null".equals(age)) {
						et_user_age.setText(age);
					}
					if (sex != null && !TextUtils.isEmpty(sex)
							&& !"null".equals(sex)) {
						// Sex codes map as "1" to 男 and "0" to 女, and any other non-empty code to
						// 保密. When 保密 is saved, edit sends "null", so a later load skips it and
						// the sex field stays empty.
						if ("1".equals(sex)) {
							et_user_sex.setText("男");
						} else if("0".equals(sex)){
							et_user_sex.setText("女");
						} else {
							et_user_sex.setText("保密");
						}
					}
					if (intro != null && !TextUtils.isEmpty(intro)
							&& !"null".equals(intro)) {
						et_introduce.setText(intro);
					}
					if (legalPersonPhone != null
							&& !TextUtils.isEmpty(legalPersonPhone)
							&& !"null".equals(legalPersonPhone)) {
						et_phone_number.setText(legalPersonPhone);
					}
					if (legalPersonName != null
							&& !TextUtils.isEmpty(legalPersonName)
							&& !"null".equals(legalPersonName)) {
						et_user_name.setText(legalPersonName);
					}
				}
				break;
			case MSG_UP_LOAD_FILE:
				// msgInfoBean is assigned by edit's response callback before this message is sent.
				if ("0".equals(msgInfoBean.getErrcode())) {
					// On success the activity closes; on failure the server's message is shown and
					// editing can continue.
					toastUtils("信息修改成功");
					finish();
				} else {
					toastUtils(msgInfoBean.getMsg());
				}
				break;
			default:
				break;
			}
		}
	};
	private TextView tv_commit;
	private String orgId;
	private final String URL_COMMIT_INFO = "http://203.0.113.10:8080/skl/org/updateOrgManagerInfo";
	private final String URL_UP_LOAD_FILE = "http://203.0.113.10:8080/skl/file/uploadFile";
	private MsgInfoBean msgInfoBean;
	/**
	 * fileType, filePurpose and fkPurposeId are sent as plain form parts by upLoadFile alongside
	 * the image.
	 */
	private String fileType = "image";
	private String fkPurposeId = "";
	private String filePurpose = "imageCourseCarousel";
	private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initView() {

		// The layout must be set before any findViewById call, or each lookup returns null.
		setContentView(R.layout.activity_center_manager_info);

		et_user_name = (EditText) findViewById(R.id.et_user_name);
		et_phone_number = (EditText) findViewById(R.id.et_phone_number);
		et_user_sex = (EditText) findViewById(R.id.et_user_sex);
		et_user_age = (EditText) findViewById(R.id.et_user_age);

		et_introduce = (EditText) findViewById(R.id.et_introduce);

		tv_commit = (TextView) findViewById(R.id.tv_commit);
	}

	@Override
	protected void initDatas() {
		// 不可编辑
		isFocuse(false);

		// 获取orgId
		orgId = SharedUtil.getString(this, "orgId");

		// 网络加载数据
		FormBody body = new FormBody.Builder().add("orgId", orgId).build();

		asyncHttp4Post("http://203.0.113.10:8080/skl" + RequestUrl.CENTER_DETAILS_INFO,
				body, new Callback() {

					// OkHttp calls back off the main thread, so the toast is posted through
					// runOnUiThread.
					@Override
					public void onFailure(Call call, IOException e) {
						EduManagerActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								toastUtils(getString(R.string.conn_error));
							}
						});
					}

					@Override
					public void onResponse(Call call, Response response)
							throws IOException {
						// 返回成功解析数据...
						String result = response.body().string();

						Gson gson = new Gson();
						// data的数据有很多.

						orgDetailsInfoBean = gson.fromJson(result,
								OrgDetailsInfoBean.class);
						// The bean is assigned before the message is sent, so the handler always
						// sees this response.
						mHandler.sendEmptyMessage(MSG_SUCCESS);

					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Turning off focus, touch focus and clicks together keeps the fields from taking input while
	 * the screen is read-only.
	 */
	private void isFocuse(boolean isFocus) {
		et_user_sex.setFocusableInTouchMode(isFocus);
		et_user_sex.setFocusable(isFocus);
		et_user_sex.setClickable(isFocus);
		
		et_user_name.setFocusableInTouchMode(isFocus);
		et_user_name.setFocusable(isFocus);
		et_user_name.setClickable(isFocus);

		et_user_age.setFocusableInTouchMode(isFocus);
		et_user_age.setFocusable(isFocus);
		et_user_age.setClickable(isFocus);

		et_phone_number.setFocusableInTouchMode(isFocus);
		et_phone_number.setFocusable(isFocus);
		et_phone_number.setClickable(isFocus);

		et_introduce.setFocusableInTouchMode(isFocus);
		et_introduce.setFocusable(isFocus);
		et_introduce.setClickable(isFocus);

	}

	/* 切换到编辑状态, 保存时提交修改的信息 */
	public void edit(View view) {
		// The label doubles as the mode: 编辑 means read-only and 保存 means editing; any other text
		// makes the press do nothing.
		String isEdit = tv_commit.getText().toString();
		if ("编辑".equals(isEdit)) {
			// 可编辑
			isFocuse(true);
			tv_commit.setText("保存");
		} else if ("保存".equals(isEdit)) {
			// 本操作将数据存储..
			String introduce = et_introduce.getText().toString();
			String age = et_user_age.getText().toString();
			String sex = et_user_sex.getText().toString();
			String phone = et_phone_number.getText().toString();
			String name = et_user_name.getText().toString();

			// Checks run in this order and stop at the first empty field; the introduction may be
			// left empty.
			if (TextUtils.isEmpty(age)) {
				toastUtils("年龄不能为空");
				return;
			} else if (TextUtils.isEmpty(sex)) {
				toastUtils("性别不能为空不能为空");
				return;
			} else if (TextUtils.isEmpty(phone)) {
				toastUtils("手机号码不能为空");
				return;
			} else if (TextUtils.isEmpty(name)) {
				toastUtils("姓名不能为空");
				return;
			}
			// For example, 女 becomes "0"; any other text, including 保密, becomes the string "null".
			if ("男".equals(sex)) {
				sex = "1";
			} else if("女".equals(sex)){
				sex = "0";
			} else {
				sex = "null";
			}

			FormBody body = new FormBody.Builder().add("orgId", orgId)
					.add("nickName", name).add("sex", sex)
					.add("phone", phone).add("age", age)
					.add("intro", introduce).build();

			// The label stays 保存 after the request, so on a server error the user can correct the
			// fields and press again.
			asyncHttp4Post(URL_COMMIT_INFO, body, new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					EduManagerActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							toastUtils(getString(R.string.conn_error));
						}
					});
				}

				@Override
				public void onResponse(Call call, Response response)
						throws IOException {
					// 返回成功解析数据...
					String result = response.body().string();
					System.out.println(result);

					Gson gson = new Gson();
					msgInfoBean = gson.fromJson(result,
							MsgInfoBean.class);
					mHandler.sendEmptyMessage(MSG_UP_LOAD_FILE);
				}
			});

		}

	}

	/**
	 * Builds a four-part multipart form and sends the image as image/png.
	 */
	private void upLoadFile() {
		// 该集合存储上传的文件类型, 机构Id, 课程名字或机构名字, 以及上传的文件...
		// 添加内容使用addFormData来添加..
		MultipartBody builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("fileType", fileType)
				// 场景
				.addFormDataPart("filePurpose", filePurpose)
				// 场景关键字
				.addFormDataPart("fkPurposeId", fkPurposeId)// cid
				.addFormDataPart("uploadFile", imgFile1.getName(),// 名称
						RequestBody.create(MEDIA_TYPE_PNG, imgFile1)).build();

		// 请求服务器的过程...
		asyncHttp4Post(URL_UP_LOAD_FILE, builder,
				new Callback() {

					@Override
					public void onFailure(Call call, IOException e) {
						EduManagerActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								toastUtils(getString(R.string.conn_error));
							}
						});
					}

					@Override
					public void onResponse(Call call, Response response)
							throws IOException {
						// 方法执行成功
						String result = response.body().string();
						// Parsing happens on the callback thread, which is why parseJsonUpLoad
						// posts its toast through runOnUiThread.
						parseJsonUpLoad(result);
					}
				});

	}

	/*
	 * 解析上传图片的json数据
	 */
	private void parseJsonUpLoad(String result) {
		Gson gson = new Gson();

		MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
		// A non-zero errcode shows nothing and keeps the activity open.
		if ("0".equals(msgInfoBean.getErrcode())) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					toastUtils("添加成功~~!");
				}
			});
			finish();
		}
	}

	/**
	 * 打开校验框后 选择选择本地相册
	 */
	private void openAlbum() {
		// The chooser dialog is dismissed before the system picker opens.
		alertDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_OPEN_ALBUM);
	}

	/**
	 * 打开校验框后 选择选择使用相机
	 */
	private void openCamera() {
		alertDialog.dismiss();
		// 启动系统相机...
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, REQUEST_OPEN_CAMERA);
	}

	// 接收返回数据的方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// When no output file is given, the camera returns only a small thumbnail Bitmap under the
		// "data" extra.
		case REQUEST_OPEN_CAMERA:// 相机返回来的需要压缩图片存放到文件中
			if (resultCode == RESULT_OK && data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// 获得图片....
					Bitmap bitmap = extras.getParcelable("data");
					// 保存至自己文件中
					saveFile(bitmap);
				}

			}
			break;
		case REQUEST_OPEN_ALBUM:// 相册返回的图片
			if (data != null) {
				data.getData();
			}
			break;
		}
	}

	// 将图片保存为png文件
	private File saveFile(Bitmap bitmap) {
		// 创建文件地址..
		File fileDir = new File(Environment.getExternalStorageDirectory()
				+ "/temp");

		// mkdir creates only the last level, the temp folder under the external storage root.
		if (!fileDir.exists()) {
			fileDir.mkdir();
		}
		File imgFile = null;
		FileOutputStream fos;
		try {
			// 创建一个以当前时间为名称的文件
			imgFile = new File(fileDir.getAbsolutePath() + "/"
					+ System.currentTimeMillis() + ".png");
			// 向外写的输出流
			fos = new FileOutputStream(imgFile);
			// 使用重点方法， 是将图片数据写入文件中方法
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// IO异常
		} catch (IOException e) {
			e.printStackTrace();
		}

		// imgFile is assigned before the stream opens, so the path is returned even when writing
		// threw and was only logged.
		return imgFile;
	}

}
