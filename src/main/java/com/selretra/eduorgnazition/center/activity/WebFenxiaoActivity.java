/*
 * Hosts a WebView page, loaded from a URL or an HTML string passed in the launching intent, and
 * lets its scripts call into the app through a JavaScript object named app for WeChat payment,
 * WeChat login, sharing and closing. Script calls arrive off the UI thread, so JavaScriptObject
 * turns each into a Handler message or posted task that does the view or SDK work. Results come
 * back on the next onResume, which reads the public static WeChatStatus and profile fields and
 * pushes them into the page through payOver or loginOver. initView must run before initDatas.
 */
package com.selretra.eduorgnazition.center.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.activity.ShareActivity;
import com.selretra.eduorgnazition.home.bean.WXPayBean;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分销的webview
 */

public class WebFenxiaoActivity extends BaseActivity{
    /**
     * Same as the four-argument overload with the zoom flag set to false.
     */
    public static void start(Context context, String title, String url) {
        start(context, title, url, false);
    }

    /**
     * Returns without starting anything when context is null or url is null or empty; otherwise
     * title, url and the zoom flag travel as extras that initView reads back.
     */
    public static void start(Context context, String title, String url, boolean isSupportZoom) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebFenxiaoActivity.class);
        intent.putExtra(WebFenxiaoActivity.EXTRA_TITLE, title);
        intent.putExtra(WebFenxiaoActivity.EXTRA_URL, url);
        intent.putExtra(WebFenxiaoActivity.EXTRA_IS_SUPPORT_ZOOM, isSupportZoom);
        context.startActivity(intent);
    }

    /**
     * Same guard but on html. No zoom extra is put, so initView falls back to false; url stays
     * null, which makes initDatas load the HTML string.
     */
    public static void startHtml(Context context, String title, String html) {
        if (context == null || TextUtils.isEmpty(html)) {
            return;
        }

        Intent intent = new Intent(context, WebFenxiaoActivity.class);
        intent.putExtra(WebFenxiaoActivity.EXTRA_TITLE, title);
        intent.putExtra(WebFenxiaoActivity.EXTRA_HTML, html);
        context.startActivity(intent);
    }

    /**
     * Both are filled in initView; initDatas loads html only when url is empty, so url wins when
     * both are present.
     */
    String url;
    String html;
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_URL = "url";
    public final static String EXTRA_HTML = "html";
    public final static String EXTRA_IS_SUPPORT_ZOOM = "isSupportZoom"; // 页面是否支持放大缩小功能

    WebView mWebView;
    TextView mTitle;
    boolean isSupportZoom;

    private void setWebView() {
        WebSettings ws = mWebView.getSettings();
        ws.setDomStorageEnabled(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setAllowContentAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        mWebView.addJavascriptInterface(new JavaScriptObject(this), "app");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在本页的主机内跳转, 其他网页交给浏览器打开, 不能调用 app 的支付、分享等方法
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(WebFenxiaoActivity.this.url)).getHost())) {
                    // Loading the link here keeps it in this WebView, where the app bridge stays
                    // available.
                    view.loadUrl(url);
                } else {
                    // A link on the same host as the starting url stays here; a link to any other
                    // host goes out as an ACTION_VIEW intent.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true in both branches stops the WebView from loading the URL on its
                // own, so the only load is the explicit one chosen above.
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_web_fenxiao);
        mWebView = (WebView) findViewById(R.id.webview);
        mTitle = (TextView) findViewById(R.id.textView_title);
        // The title goes through the overridden setTitle after mTitle has been found, so both the
        // window title and the header text view get it.
        setTitle(getStringExtra(EXTRA_TITLE));
        url = getStringExtra(EXTRA_URL);
        html = getStringExtra(EXTRA_HTML);
        isSupportZoom = getIntent().getBooleanExtra(EXTRA_IS_SUPPORT_ZOOM, false);
    }

    /**
     * mTitle is null until initView looks it up, so an earlier call only sets the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    @Override
    public void initDatas() {
        // wxApi is created even when there is nothing to load; with neither url nor html the
        // WebView is neither configured nor loaded.
        initWX();
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
            return;
        }
        if (mWebView != null) {
            setWebView();
            if (TextUtils.isEmpty(url)) {
                // No base URL is given, so the HTML is loaded without a page URL of its own.
                mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else {
                mWebView.loadUrl(url);
            }

        }
    }

     private IWXAPI wxApi;

    private void initWX() {
        // The false argument turns off signature checking; registerApp is called straight after
        // creation so that later sendReq calls go to a registered app.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Calls the page function payResult with the code as a quoted string. onResume passes 0 for
     * paySuccess and 1 for payFailed, giving javascript:payResult('0') or
     * javascript:payResult('1').
     */
    private void payOver(int result) {
        String url = "javascript:payResult('" + result + "')";
        mWebView.loadUrl(url);
    }
    /**
     * Each of the four values is escaped and wrapped in single quotes, then passed in that order
     * to the page function loginResult.
     */
    private void loginOver(String openid,String nickName,String unionId,String avter) {
        String url = "javascript:loginResult('" + escapeJs(openid) + "','" + escapeJs(nickName) + "','" + escapeJs(unionId) + "','" + escapeJs(avter) + "')";
        mWebView.loadUrl(url);
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // A null value is returned unchanged; concatenation in loginOver then writes it as the
        // text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, because escaping the quotes first would let the backslash
        // step double the new backslashes too. For example, it's becomes it\'s and a\b becomes
        // a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public class JavaScriptObject {
        /**
         * What codes for handler; the values only need to differ from each other.
         */
        private final int MSG_WX_PAY = 2000;
        private final int MSG_WX_SHARE = 3000;
        private final int MSG_WX_LOGIN = 4000;

        private Context context;
        public ProgressDialog progressDialog;
        /**
         * Written by wxPay2 on the bridge thread just before it sends MSG_WX_PAY, then read by
         * that message case.
         */
        private WXPayBean wxPayBean;
        private Handler handler;

        @SuppressLint("HandlerLeak")
        public JavaScriptObject(Context context) {
            // The no-argument Handler binds to the Looper of the constructing thread. Every case
            // dismisses progressDialog.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_WX_PAY:
                            progressDialog.dismiss();
                            // Only errcode "0" goes on to build a payment request; any other value
                            // shows the bean's msg as a toast.
                            if ("0".equals(wxPayBean.getErrcode())) {
                                System.out.println("regist success");
                                // Compares the installed WeChat's supported API level with a fixed
                                // minimum; below it, a toast asks the user to upgrade.
                                if (wxApi.getWXAppSupportAPI() >= 0x22000001) {
                                    // onResume reacts only to paySuccess, payFailed and login, so
                                    // the value pay by itself triggers nothing there.
                                    WeChatStatus = "pay";
                                    System.out.println("build support");
                                    // Every field is copied from the parsed data without change.
                                    PayReq payReq = new PayReq();
                                    WXPayBean.DataBean data = wxPayBean.getData();
                                    payReq.appId = data.getAppId();
                                    payReq.partnerId = data.getPartnerId();
                                    payReq.prepayId = data.getPrepayId();
                                    payReq.nonceStr = data.getNonceStr();
                                    payReq.timeStamp = data.getTimeStamp();
                                    payReq.packageValue = data.getPackageX();
                                    payReq.sign = data.getSign();
                                    System.out.println("request start");
                                    wxApi.sendReq(payReq);
                                    System.out.println("request end");
                                } else {
                                    Toast.makeText(context, "对不起,您的微信版本过低,不支持该功能,请升级您的微信版本!", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(context, wxPayBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                            break;
                        case MSG_WX_SHARE:
                            // share packs url and title into one array; the length check leaves
                            // title empty if only one element is present.
                            String[] names = (String[]) msg.obj;
                            String shareUrl = names[0];
                            String title = "";
                            if (names.length > 1)
                                 title = names[1];
                            progressDialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
                            // courseId is passed on from the intent that started this activity,
                            // along with fixed shareType and type values and an empty subtitle and
                            // icon.
                            intent.putExtra("id", getIntent().getStringExtra("courseId"));
                            intent.putExtra("shareType", "1");
                            intent.putExtra("type", "3");
                            intent.putExtra("url", shareUrl);
                            intent.putExtra("title", title);
                            intent.putExtra("subtitle", "");
                            intent.putExtra("icon", "");
                            startActivity(intent);
                            break;
                        case MSG_WX_LOGIN:
                            // Setting login before the auth request lets onResume, on the way
                            // back, call loginOver with the static profile fields.
                            WeChatStatus ="login";
                            progressDialog.dismiss();

                        SendAuth.Req req1 = new SendAuth.Req();
                        // Asks for the user-info scope; the SDK's response carries the state value
                        // back unchanged.
                        req1.scope = "snsapi_userinfo";
                        req1.state = "my_test";
                        wxApi.sendReq(req1);
                            break;

                    }

                }
            };
            this.context = context;


            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在开启微信,请稍后...");

        }

        @JavascriptInterface
        public void wxPay2(String data) {
            Log.e("data", data);
            Gson gson = new Gson();
            wxPayBean = gson.fromJson(data, WXPayBean.class);
            handler.sendEmptyMessage(MSG_WX_PAY);
        }

        @JavascriptInterface
        public void wxPay1() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String type="org";
                    mWebView.loadUrl("javascript:weixinPay('" + type + "')");
                }
            });

        }

        @JavascriptInterface
        public void finish() {
            WebFenxiaoActivity.this.finish();
        }

        @JavascriptInterface
        public void share(String data,String title) {
            Log.e("data", data);

            Message msg = handler.obtainMessage();
            msg.what = MSG_WX_SHARE;
            msg.obj = new String[]{data, title};
            handler.sendMessage(msg);

        }
        @JavascriptInterface
        public void loginWX() {
            Message msg = handler.obtainMessage();
            msg.what = MSG_WX_LOGIN;
            handler.sendMessage(msg);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    /**
     * Being public and static, they outlive this instance and can be written from outside it.
     * Within this class only pay and login are assigned to WeChatStatus, and onDestroy resets it.
     */
    public static   String WeChatStatus="";
    public static   String WeChatOpenId="";
    public static   String WeChatNickName="";
    public static   String WeChatUnionId="";
    public static   String WeChatAvater="";

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The WebView's onPause is called through reflection after the activity pauses; a
            // failed lookup or call is only printed.
            if (mWebView != null)
                mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (mWebView != null)
                mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Each status is cleared before its callback, so a later resume does not send the same
        // result to the page again.
        if ("paySuccess".equals(WeChatStatus)) {
            WeChatStatus = "";
            payOver(0);
        } else if ("payFailed".equals(WeChatStatus)) {
            WeChatStatus = "";
            payOver(1);
        } else if ("login".equals(WeChatStatus)) {
            WeChatStatus = "";
            loginOver(WeChatOpenId,WeChatNickName,WeChatUnionId,WeChatAvater);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that a status left by this instance is not acted on by a later one.
        WeChatStatus = "";
        try {

            if (mWebView != null) {
                // Loading is stopped before destroy, and the field is nulled so that the null
                // checks in onPause and onResume skip it.
                mWebView.stopLoading();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
