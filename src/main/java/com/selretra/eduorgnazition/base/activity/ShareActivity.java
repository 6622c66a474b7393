/*
 * Lets the user share a web link to WeChat, either to a chat or to moments. The start methods pack
 * ids and optional title, subtitle and icon URL into intent extras. initView reads these with
 * defaults, starts an asynchronous icon download through Glide and registers the WeChat API.
 * initDatas then resolves mShareUrl: for type "1" or "2" it asks the server, and for "3" it takes
 * a "url" extra. A click builds a WXMediaMessage from the URL, title, subtitle and a thumbnail. If
 * the URL is not yet known at that moment, only a toast is shown.
 */
package com.selretra.eduorgnazition.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.CallBaseModel;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.utils.MyCallBack;
import com.selretra.eduorgnazition.utils.MyParams;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_friend;
    LinearLayout ll_quan;
    LinearLayout ll_sina;

    String id;
    String shareType;
    private String type;
    String mTitle;
    String mSubtitle;
    String mIconUrl;
    /**
     * Filled in by the Glide target once the icon has downloaded; it stays null until then, or for
     * good if no icon URL was given.
     */
    Bitmap mIcon;
    String userid;

    private IWXAPI wxApi;
    private SsoHandler ssoHandler;
    private IWeiboShareAPI weiboShareAPI;
    private Intent intent;
    /**
     * Prefix built from the intent ids; each share request appends a timestamp to it.
     */
    private String mTransaction;

    String shareText = "我已经用上课呗APP教育平台啦！\n全国数百万培训机构\n等你来挑选！\n课程覆盖少儿、成人、艺术......\n";
    String defaultSubtitle = "我已经用上课呗APP教育平台啦！\n全国数百万培训机构等你来挑选！\n";

    /**
     * 分享地址
     */
    private String mShareUrl = null;

    /**
     * Puts no title, subtitle or icon extras, so initView falls back to its defaults and the
     * bundled thumbnail.
     */
    public static void start(Context context, String id, String shareType, String type) {
        if (context != null) {
            Intent it = new Intent(context, ShareActivity.class);
            it.putExtra("id", id);
            it.putExtra("shareType", shareType);
            it.putExtra("type", type);
            context.startActivity(it);
        }
    }

    public static void start(Context context, String id, String shareType, String type, String title, String subtitle, String iconUrl) {
        if (context != null) {
            Intent it = new Intent(context, ShareActivity.class);
            it.putExtra("id", id);
            it.putExtra("shareType", shareType);
            it.putExtra("type", type);
            it.putExtra("title", title);
            it.putExtra("subtitle", subtitle);
            it.putExtra("icon", iconUrl);
            context.startActivity(it);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_exercise_share);
        ll_friend = (LinearLayout) findViewById(R.id.ll_share_weixin);
        ll_quan = (LinearLayout) findViewById(R.id.ll_share_friendcircle);
        ll_sina = (LinearLayout) findViewById(R.id.ll_share_sina);

        id = getIntent().getStringExtra("id");
        shareType = getIntent().getStringExtra("shareType");
        type = getIntent().getStringExtra("type");
        /*
        * 未传值时使用默认值
        * */
        mTitle = getStringExtra("title", "上课呗教育平台");
        // A missing subtitle extra falls back to defaultSubtitle; a missing icon extra leaves
        // mIconUrl null, which skips the image download.
        mSubtitle = getStringExtra("subtitle", defaultSubtitle);
        mIconUrl = getStringExtra("icon", null);
        // The download runs asynchronously, so a share tapped before it finishes uses the bundled
        // fallback thumbnail.
        loadImageSimpleTarget();

        // For example, id "5", shareType "a" and type "1" give "5,a,1,". A null extra appears as
        // the text "null".
        mTransaction = id + "," + shareType + "," + type + ",";
        // The API object must be created and registered before isWXAppInstalled or sendReq are
        // used in the click handlers.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        ll_friend.setOnClickListener(this);
        ll_quan.setOnClickListener(this);
        ll_sina.setOnClickListener(this);
    }

    /**
     * Asks Glide for a 100 by 100 bitmap. It is a field, so it already exists when
     * loadImageSimpleTarget passes it to into.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>(100, 100) {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnim) {
            mIcon = resource;
        }
    };

    private void loadImageSimpleTarget() {
        if (mIconUrl != null) {
            // A relative path such as "/img/a.png" is prefixed with the server base path; anything
            // already starting with "http" is used as is.
            if (!mIconUrl.startsWith("http")) {
                mIconUrl = "http://203.0.113.10:8080/skl" + mIconUrl;
            }
            Glide.with(getThis()).load(mIconUrl).asBitmap().into(target);
        }
    }

    //获取分享地址
    private void getShareUrl() {
        // For a null type or any value other than "1", "2" or "3", shareUrl stays null and no
        // request is made. mShareUrl then remains null and both share actions show the failure
        // toast.
        String shareUrl = null;
        if ("1".equals(type)) shareUrl = RequestUrl.OrgActivityShareUrl;    //机构活动
        else if ("2".equals(type)) shareUrl = RequestUrl.OrgCourseShareUrl; //机构课程
        else if ("3".equals(type)) {        //直接获取

            // For type "3" the URL comes from the "url" extra instead of a request; neither start
            // method sets that extra.
            mShareUrl = getIntent().getStringExtra("url");
            return;
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            // The userId parameter is filled with the stored orgId value.
            MyParams params = MyParams.create("id", id).add("userId", SharedUtil.getString(getThis(), "orgId"));
            asyncHttp4Post(shareUrl, params.build(), new MyCallBack<String>() {
                @Override
                public TypeToken getType() {
                    // The token describes the response as a CallBaseModel wrapping a String, which
                    // matches the String that onResponse receives.
                    return new TypeToken<CallBaseModel<String>>() {
                    };
                }

                @Override
                public void onResponse(String data) {
                    mShareUrl = data;
                }

                // Errors are ignored, so mShareUrl keeps its previous value, null if nothing was
                // fetched.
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
     * Despite the name, this posts to WeChat moments, since the scene is WXSceneTimeline.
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
            Bitmap thumb = null;
            // A recycled bitmap can no longer be drawn, so it is treated like a missing icon and
            // the bundled icon_school image is used.
            if (mIcon != null && !mIcon.isRecycled()) {
                thumb = mIcon;
            } else {
                thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_school);
            }

            msg.setThumbImage(thumb);
            //Req的transaction字段用于唯一标识一个请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Appending the current milliseconds gives each request a different transaction string
            // even for the same content.
            req.transaction = mTransaction + String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            //调用api接口发送数据到微信
            wxApi.sendReq(req);
        }
    }

    /**
     * Sends the same message as wxShareToFriend but to a single chat, using WXSceneSession.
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
            Bitmap thumb = null;
            if (mIcon != null && !mIcon.isRecycled()) {
                thumb = mIcon;
            } else {
                thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_school);
            }
            msg.setThumbImage(thumb);
            //Req的transaction字段用于唯一标识一个请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = mTransaction + String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            //调用api接口发送数据到微信
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onClick(View v) {
        // Both handled cases check that WeChat is installed before building a request, and show a
        // toast otherwise.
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
