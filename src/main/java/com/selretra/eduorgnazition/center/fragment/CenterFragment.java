/*
 * Fills the organization centre screen and sends each of its entries to another activity. findView
 * binds the views, builds the avatar image options and makes the fragment the click listener for
 * every entry. After that, onResume calls iniData on each return to the screen. iniData shows the
 * saved location at once, then posts orgId to the details endpoint. A successful response is
 * parsed on the OkHttp thread and handed to mHandler, which on the main thread loads the avatar,
 * name and server location and caches them. onClick turns the tapped view id into an intent,
 * adding a "pager" tab index for the order screens.
 */
package com.selretra.eduorgnazition.center.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.SpanStrUtils;
import com.selretra.eduorgnazition.center.activity.CenterInfoActivity;
import com.selretra.eduorgnazition.center.activity.ChargeQrCodeActivity;
import com.selretra.eduorgnazition.center.activity.GoodsOrderActivity;
import com.selretra.eduorgnazition.center.activity.InvativeNumberActivity;
import com.selretra.eduorgnazition.center.activity.MyAccountActivity;
import com.selretra.eduorgnazition.center.activity.MyScoreActivity;
import com.selretra.eduorgnazition.center.activity.MyTeachVideoActivity;
import com.selretra.eduorgnazition.center.activity.ShoppingCarActivity;
import com.selretra.eduorgnazition.center.activity.SystemSettingActivity;
import com.selretra.eduorgnazition.center.activity.VideoVipActivity;
import com.selretra.eduorgnazition.center.bean.OrgDetailsInfoBean;
import com.selretra.eduorgnazition.common.UserCache;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.selretra.eduorgnazition.utils.PreferencesUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class CenterFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_company_location;
    private RelativeLayout centerInfo;
    private LinearLayout ll_paying,ll_sending,ll_comment,ll_return,ll_history_order;
    private TextView tv_shoping_car,tv_my_acount,tv_my_video,tv_vip,tv_my_score,
            tv_qrcode,tv_invative,tv_system_setting,tv_company_name;
    private ImageView iv_paying,iv_sending,iv_comment,iv_return,iv_history;
    private ImageView iv_company_icon;
    /**
     * Avatar image options: RGB_565 decoding, and the default user icon while loading, on failure
     * and for an empty URI.
     */
    private DisplayImageOptions options;
    /**
     * Written on the network callback thread before MSG_FILL_PHOTO is posted, and read by mHandler
     * afterwards, so it is set before the handler reads it.
     */
    private OrgDetailsInfoBean orgDetailsInfoBean;
    private final int MSG_FILL_PHOTO = 2009;
    /**
     * Badge counts drawn by the MSG_COUNT case; all start at 0.
     */
    private int payingCount = 0;
    private int receiveCount = 0;
    private int commentCount = 0;
    private int backingCount = 0;
    private int historyCount = 0;

    @Override
    protected void findView(View view) {
        tv_company_location = (TextView) view.findViewById(R.id.tv_company_location);
        centerInfo = (RelativeLayout) view.findViewById(R.id.rl_center_info);
        ll_paying = (LinearLayout) view.findViewById(R.id.ll_paying);
        ll_sending = (LinearLayout) view.findViewById(R.id.ll_sending);
        ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
        ll_return = (LinearLayout) view.findViewById(R.id.ll_return);
        ll_history_order = (LinearLayout) view.findViewById(R.id.ll_history_order);
        tv_shoping_car = (TextView) view.findViewById(R.id.tv_shoping_car);
        tv_my_acount = (TextView) view.findViewById(R.id.tv_my_acount);
        tv_my_video = (TextView) view.findViewById(R.id.tv_my_video);
        tv_vip = (TextView) view.findViewById(R.id.tv_vip);
        tv_my_score = (TextView) view.findViewById(R.id.tv_my_score);
        tv_qrcode = (TextView) view.findViewById(R.id.tv_qrcode);
        tv_invative = (TextView) view.findViewById(R.id.tv_invative);
        tv_system_setting = (TextView) view.findViewById(R.id.tv_system_setting);
        tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        iv_paying = (ImageView) view.findViewById(R.id.iv_paying);
        iv_sending = (ImageView) view.findViewById(R.id.iv_sending);
        iv_comment = (ImageView) view.findViewById(R.id.iv_comment);
        iv_return = (ImageView) view.findViewById(R.id.iv_return);
        iv_history = (ImageView) view.findViewById(R.id.iv_history);
        iv_company_icon = (ImageView) view.findViewById(R.id.iv_company_icon);

        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.mipmap.icon_user_nomal)
                .showImageOnLoading(R.mipmap.icon_user_nomal)
                .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                .build();

        centerInfo.setOnClickListener(this);
        ll_paying.setOnClickListener(this);
        ll_sending.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_return.setOnClickListener(this);
        ll_history_order.setOnClickListener(this);
        tv_shoping_car.setOnClickListener(this);
        tv_my_acount.setOnClickListener(this);
        tv_my_video.setOnClickListener(this);
        tv_vip.setOnClickListener(this);
        tv_my_score.setOnClickListener(this);
        tv_qrcode.setOnClickListener(this);
        tv_invative.setOnClickListener(this);
        tv_system_setting.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload is skipped once the fragment is detached, because iniData reads the context
        // and resources.
        if (!isDetached()){
            iniData();
        }
    }

    @Override
    public View initView() {


        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_center, null);
        return view;
    }

    @Override
    public void iniData() {

        // orgId comes from shared preferences and is the only form field sent.
        String orgId = SharedUtil.getString(getContext(), "orgId");
        FormBody body = new FormBody.Builder().add("orgId",orgId).build();
        HttpUtils.asyncPost("http://203.0.113.19:8080/skl" + RequestUrl.CENTER_DETAILS_INFO, body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs off the main thread, and the fragment may be gone by then. So
                // the activity is captured once, and the toast is posted to its UI thread only if
                // that activity still exists.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the parsing happens on the OkHttp thread; every view update is left to
                // mHandler.
                String result = response.body().string();
                Gson gson = new Gson();
                try {
                    orgDetailsInfoBean = gson.fromJson(result, OrgDetailsInfoBean.class);
                    // Only an errcode of "0" fills the header. Any other code, or an exception
                    // while parsing, leaves the views as they are and shows no message.
                    if ("0".equals(orgDetailsInfoBean.getErrcode())){
                        mHandler.sendEmptyMessage(MSG_FILL_PHOTO);
                    }

                } catch (Exception e) {
                }

            }
        });

        System.out.println();
        // The saved location is shown right away, before the request returns; MSG_FILL_PHOTO later
        // replaces it with the server's value.
        String location =  SharedUtil.getString(getContext(), "companyLocation");

        // imageSpan swaps the label's first character, range 0 to 1, for the location icon, and a
        // space then separates the icon from the text.
        String label = "　 ";
        Drawable img = getResources().getDrawable(R.mipmap.icon_center_location);
        // A null or empty location shows the placeholder text instead.
        if (location==null || TextUtils.isEmpty(location)){
            label = label + "无";
        }else {
            label = label + location;
        }

        SpannableString span = SpanStrUtils.imageSpan(label, img, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_company_location.setText(span);
    }

    @Override
    public void onClick(View v) {
        // pageIndex stays 0 for the non-order screens, and every started intent carries it as the
        // "pager" extra.
        Intent intent = null;
        int pageIndex = 0;
        switch (v.getId()) {
            case R.id.rl_center_info://机构资料
                intent = new Intent(getActivity(), CenterInfoActivity.class);

                break;
            case R.id.tv_shoping_car://购物车
                intent = new Intent(getActivity(), ShoppingCarActivity.class);

                break;
            case R.id.tv_my_acount://我的账户
                intent = new Intent(getActivity(), MyAccountActivity.class);

                break;
            case R.id.tv_my_video://我的讲题视频
                intent = new Intent(getActivity(), MyTeachVideoActivity.class);

                break;
            case R.id.tv_vip://微课VIP
                intent = new Intent(getActivity(), VideoVipActivity.class);

                break;
            case R.id.ll_return://退货
                intent = new Intent(getActivity(), GoodsOrderActivity.class);
                pageIndex = 3;
                break;
            case R.id.tv_invative://邀请码
                intent = new Intent(getActivity(), InvativeNumberActivity.class);

                break;
            case R.id.tv_qrcode://充电收费二维码
                intent = new Intent(getActivity(), ChargeQrCodeActivity.class);

                break;
            case R.id.tv_my_score:
                intent = new Intent(getActivity(), MyScoreActivity.class);

                break;
            case R.id.tv_system_setting:
                intent = new Intent(getActivity(), SystemSettingActivity.class);
                // setFlags replaces the intent's flags rather than adding to them. CLEAR_TOP
                // closes the activities above an existing settings activity in the task instead of
                // stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            // The five order entries open GoodsOrderActivity at tabs 0 to 4: paying 0, sending 1,
            // comment 2, return 3, history 4.
            case R.id.ll_paying://付款帮助
                intent = new Intent(getActivity(), GoodsOrderActivity.class);
                pageIndex = 0;
                break;
            case R.id.ll_sending://货物接收
                intent = new Intent(getActivity(), GoodsOrderActivity.class);
                pageIndex = 1;
                break;
            case R.id.ll_comment://点评
                intent = new Intent(getActivity(), GoodsOrderActivity.class);
                pageIndex = 2;
                break;
            case R.id.ll_history_order://历史申请订单
                intent = new Intent(getActivity(), GoodsOrderActivity.class);
                pageIndex = 4;
                break;
        }
        // A view id not handled in the switch leaves intent null, so nothing starts.
        if (intent != null) {
            intent.putExtra("pager",pageIndex);
            startActivity(intent);
        }
    }


    private final int MSG_COUNT = 123;
    /**
     * Created as a field on the main thread, so handleMessage runs there and may update the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_PHOTO:
                    String userPhotoHead = orgDetailsInfoBean.getData().getUserBase().getUserPhotoHead();
                    // The returned photo path is joined to the same server base used for the
                    // request before loading; an empty URI shows the default icon.
                    String url = "http://203.0.113.19:8080/skl" + userPhotoHead;
                    ImageLoader.getInstance().displayImage(url, iv_company_icon, options);
                    String nickName = orgDetailsInfoBean.getData().getUserBase().getNickName();
                    tv_company_name.setText(nickName);
                    String location = orgDetailsInfoBean.getData().getLocation();
                    // Same icon label as in iniData, now built from the server's location, with
                    // the placeholder text when it is empty.
                    String label = "　 " + (TextUtils.isEmpty(location) ? "无" : location);
                    Drawable img = tv_company_location.getResources().getDrawable(R.mipmap.icon_center_location);
                    tv_company_location.setText(SpanStrUtils.imageSpan(label, img, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));

                    // The full avatar URL and nickname are stored in PreferencesUtil, and the user
                    // id is passed to UserCache for its IM user info.
                    PreferencesUtil.putString("avatar",url);
                    PreferencesUtil.putString("nickname",nickName);
                    UserCache.setRongIMUserInfo(orgDetailsInfoBean.getData().getUserBase().getId());
                    break;
                case MSG_COUNT:
                    // Each order entry gets a badge showing its own count as text.
                    setBadgeView(ll_paying,""+payingCount);
                    setBadgeView(ll_sending,""+receiveCount);
                    setBadgeView(ll_comment,""+commentCount);
                    setBadgeView(ll_return,""+backingCount);
                    setBadgeView(ll_history_order,""+historyCount);
                    break;
            }
        }
    };
    /**
     * A new BadgeView is created and attached to tagView on every call, with a background of
     * radius 8, a fixed color and the given text.
     */
    public void setBadgeView(View tagView,String data){
        BadgeView badgeView = new BadgeView(getContext());
        badgeView.setTargetView(tagView);
        badgeView.setBackground(8, Color.parseColor("#e95a1e"));
        badgeView.setText(data);
        badgeView.setBadgeMargin(0, 4, 18, 0);
    }
}
