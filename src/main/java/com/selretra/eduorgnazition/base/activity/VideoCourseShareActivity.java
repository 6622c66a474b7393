/*
 * Shares a link for a video course to WeChat chat or moments. start passes courseId, title and
 * subtitle as intent extras. initView hides the third share option and a hint, applies defaults
 * and registers the WeChat API. initDatas posts the course id and the stored uid to the server,
 * and stores the returned string in mShareUrl. Each share action sends that URL with the bundled
 * icon as thumbnail, or shows a toast if the URL is still empty.
 */
package com.selretra.eduorgnazition.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.CallBaseModel;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.utils.MyCallBack;
import com.selretra.eduorgnazition.utils.MyParams;
import com.selretra.eduorgnazition.utils.PreferencesUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * description: 视频课程分享
 */
public class VideoCourseShareActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_friend;
    LinearLayout ll_quan;
    LinearLayout ll_sina;


    String mCourseId;
    String mTitle;
    String mSubtitle;

    private IWXAPI wxApi;

    String shareText = "我已经用上课呗APP教育平台啦！\n全国数百万培训机构\n等你来挑选！\n课程覆盖少儿、成人、艺术......\n";
    String defaultSubtitle = "我已经用上课呗APP教育平台啦！\n全国数百万培训机构等你来挑选！\n";

    /**
     * 分享地址
     */
    private String mShareUrl = null;

    public static void start(Context context, String courseId, String title, String subtitle) {
        if (context != null) {
            Intent it = new Intent(context, VideoCourseShareActivity.class);
            it.putExtra("courseId", courseId);
            it.putExtra("title", title);
            it.putExtra("subtitle", subtitle);
            context.startActivity(it);
        }
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_exercise_share);
        ll_friend = (LinearLayout) findViewById(R.id.ll_share_weixin);
        ll_quan = (LinearLayout) findViewById(R.id.ll_share_friendcircle);
        ll_sina = (LinearLayout) findViewById(R.id.ll_share_sina);
        // INVISIBLE keeps the third option's space in the row, while the hint below uses GONE and
        // gives up its space.
        ll_sina.setVisibility(View.INVISIBLE);
        findViewById(R.id.activity_exercise_share_hint).setVisibility(View.GONE);


        // With a null or empty courseId, getShareUrl sends no request, so any later share attempt
        // shows the failure toast.
        mCourseId = getStringExtra("courseId", null);

        mTitle = getStringExtra("title", "上课呗教育平台");
        mSubtitle = getStringExtra("subtitle", defaultSubtitle);
        // Subtitles longer than 100 characters are cut down, so a 150-character subtitle keeps
        // only its first 100 characters.
        if (null != mSubtitle && mSubtitle.length() > 100) {
            mSubtitle = mSubtitle.substring(0, 100);
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        ll_friend.setOnClickListener(this);
        ll_quan.setOnClickListener(this);
        ll_sina.setOnClickListener(this);
    }


    //获取分享地址
    private void getShareUrl() {
        if (!TextUtils.isEmpty(mCourseId)) {
            // The uid is read from preferences with a null default, so it may be sent as null when
            // no value is stored.
            MyParams params = MyParams.create("id", mCourseId).add("userId", PreferencesUtil.getString("uid", null));
            asyncHttp4Post(RequestUrl.VideoCourseShareUrl, params.build(), new MyCallBack<String>() {
                @Override
                public TypeToken getType() {
                    return new TypeToken<CallBaseModel<String>>() {
                    };
                }

                @Override
                public void onResponse(String data) {
                    mShareUrl = data;
                }

                // Errors are dropped silently, leaving mShareUrl null.
                @Override
                public void onError(String msg) {
                }
            });
        }
    }

    @Override
    public void initDatas() {
        getShareUrl();
    }

    /**
     * Posts to WeChat moments, since the scene is WXSceneTimeline.
     */
    public void wxShareToFriend() {
        //创建一个WXWebpageObject对象，用于描述网页消息。
        WXWebpageObject webpage = new WXWebpageObject();
        //设置网页地址
        if (TextUtils.isEmpty(mShareUrl)) {
            toastUtils("获取分享链接失败");
        } else {
            webpage.webpageUrl = mShareUrl;
            //用WXWebpageObject对象初始化一个WXMediaMessage对象。
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mTitle;
            msg.description = mSubtitle;
            // Always uses the bundled icon_school image, because this screen loads no remote
            // thumbnail.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_school);
            msg.setThumbImage(thumb);
            //Req的transaction字段用于唯一标识一个请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The fixed prefix plus the current milliseconds keeps each transaction string
            // distinct.
            req.transaction = "videoCourse" + String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            //调用api接口发送数据到微信
            wxApi.sendReq(req);
        }
    }

    /**
     * Same message as wxShareToFriend but sent to a single chat, using WXSceneSession.
     */
    public void wxShareToChat() {
        //创建一个WXWebpageObject对象，用于描述网页消息。
        WXWebpageObject webpage = new WXWebpageObject();
        //设置网页地址
        if (TextUtils.isEmpty(mShareUrl)) {
            toastUtils("获取分享链接失败");
        } else {
            webpage.webpageUrl = mShareUrl;
            //用WXWebpageObject对象初始化一个WXMediaMessage对象。
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mTitle;
            msg.description = mSubtitle;
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_school);
            msg.setThumbImage(thumb);
            //Req的transaction字段用于唯一标识一个请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "videoCourse" + String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            //调用api接口发送数据到微信
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the hidden third option match no case and do nothing; both handled cases check
        // that WeChat is installed first.
        switch (v.getId()) {

            case R.id.ll_share_friendcircle:
                if (wxApi.isWXAppInstalled())
                    wxShareToFriend();
                else
                    toastUtils("请检查您的手机是否安装了微信");
                break;
            case R.id.ll_share_weixin:
                if (wxApi.isWXAppInstalled())
                    wxShareToChat();
                else
                    toastUtils("请检查您的手机是否安装了微信");
                break;
        }
    }
}
