/*
 * Shows a video course's description, target audience, school and teacher details taken from the
 * fragment arguments. The description box starts collapsed to the height of three lines of 14sp
 * text and expands or collapses with an animation. onCreate copies the argument strings into
 * fields. findView binds the views and fixes the collapsed height; after the first layout it
 * compares the full text height with that height to decide whether the toggle is shown, then calls
 * iniData to load images and set the texts. onClick flips isClose and calls changeHeight with
 * heights from get2LinesHeight and getContentHeight.
 */
package com.selretra.eduorgnazition.home.fragment;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoIntroduceDetailsFragment extends BaseFragment implements View.OnClickListener {

    private String[] names = {"星光艺术中心", "王小明"};
    private String introduce;
    private String suitable;
    private TextView tv_introduce;
    private TextView tv_more;
    private Drawable drawable_up;
    private Drawable drawable_down;
    /**
     * True while the description is collapsed; onClick reads it to pick the animation direction
     * and then flips it.
     */
    private boolean isClose = true;
    private TextView tv_suitable;
    private TextView tv_school_name;
    private TextView tv_school_content;
    private TextView tv_teacher_name;
    private TextView tv_teacher_content;
    private ImageView iv_school_pic;
    private ImageView iv_user_pic;
    private String teacherUrl;
    private String orgPhotoUrl;
    private String orgName;
    private String orgIntro;
    private String teacherName;
    private String teacherIntro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The arguments bundle is required, and any key missing from it leaves its field null.
        introduce = arguments.getString("introduce");
        suitable = arguments.getString("suitable");
        teacherUrl = arguments.getString("teacherUrl");
        orgPhotoUrl = arguments.getString("orgPhotoUrl");
        orgName = arguments.getString("orgName");
        orgIntro = arguments.getString("orgIntro");
        teacherName = arguments.getString("teacherName");
        teacherIntro = arguments.getString("teacherIntro");
        System.out.println(suitable);
    }

    @Override
    protected void findView(View view) {
        tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_suitable = (TextView) view.findViewById(R.id.tv_suitable);
        tv_school_name = (TextView) view.findViewById(R.id.tv_school_name);
        tv_school_content = (TextView) view.findViewById(R.id.tv_school_content);
        tv_teacher_name = (TextView) view.findViewById(R.id.tv_teacher_name);
        tv_teacher_content = (TextView) view.findViewById(R.id.tv_teacher_content);
        iv_school_pic = (ImageView) view.findViewById(R.id.iv_school_pic);
        iv_user_pic = (ImageView) view.findViewById(R.id.iv_user_pic);

        // The description starts clipped to the collapsed height, whatever the length of the text.
        final ViewGroup.LayoutParams layoutParams = tv_introduce.getLayoutParams();
        layoutParams.height = get2LinesHeight();
        tv_introduce.setLayoutParams(layoutParams);

        // The measured width is known only after layout, so the overflow check waits for the first
        // global layout and unregisters itself to run once. If the full text fits, say 100 px
        // against a 120 px box, the toggle is hidden; otherwise it is shown.
        tv_introduce.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_introduce.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int contentHeight = getContentHeight();
                if (contentHeight<=layoutParams.height) {
                    tv_more.setVisibility(View.GONE);
                }else if (contentHeight>layoutParams.height){
                    tv_more.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_more.setOnClickListener(this);

        iniData();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_video_detail, null);
        return view;
    }

    @Override
    public void iniData() {

        // Bounds must be set here because setCompoundDrawables, used in onClick, draws each
        // drawable at its own bounds.
        drawable_up = getResources().getDrawable(R.mipmap.icon_arrow_up_blue);
        drawable_down = getResources().getDrawable(R.mipmap.icon_arrow_down_blue);
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());


        // The same placeholder icon stands in while loading, on failure and for an empty URI;
        // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                .showImageOnFail(R.mipmap.icon_user_nomal)
                .showImageOnLoading(R.mipmap.icon_user_nomal)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // teacherUrl and orgPhotoUrl are paths appended to the server base address.
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+teacherUrl,iv_user_pic,options);
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+orgPhotoUrl,iv_school_pic,options);
        tv_introduce.setText(introduce);
        tv_suitable.setText(suitable);
        tv_school_name.setText(orgName);
        tv_school_content.setText(orgIntro);
        tv_teacher_name.setText(teacherName);
        tv_teacher_content.setText(teacherIntro);
    }

    /**
     * 以动画改变简介文本的高度
     *
     * @param startHeight
     * @param endHeight
     */
    private void changeHeight(int startHeight, int endHeight) {
        // The height is first reset to the collapsed value. Each animation frame then writes the
        // animated value into the layout params, so the box moves from startHeight to endHeight
        // over 500 ms.
        ViewGroup.LayoutParams layoutParams = tv_introduce.getLayoutParams();
        layoutParams.height = get2LinesHeight();
        tv_introduce.setLayoutParams(layoutParams);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = tv_introduce.getLayoutParams();
                layoutParams.height = value;
                tv_introduce.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * 获取三行文本的高度
     *
     * @return
     */
    private int get2LinesHeight() {
        // A detached TextView with the same 14sp size and setLines(3) gives the height of three
        // lines. measure(0,0) passes UNSPECIFIED specs, because that mode's value is 0, so the
        // view takes its natural size.
        TextView tempTextView = new TextView(getContext());
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tempTextView.setLines(3);

        tempTextView.measure(0,0);

        int measuredHeight = tempTextView.getMeasuredHeight();
        return measuredHeight;
    }

    /**
     * 获取文字原本的高度
     *
     * @return
     */
    private int getContentHeight() {

        // Measuring at the current width with an UNSPECIFIED height gives the height the whole
        // text needs, whatever height the layout currently clips it to.
        int measuredWidth = tv_introduce.getMeasuredWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        tv_introduce.measure(widthMeasureSpec, heightMeasureSpec);

        int measuredHeight = tv_introduce.getMeasuredHeight();

        return measuredHeight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:

                // When collapsed, the box expands from the three-line height to the full height,
                // for example 120 to 300 px, and shows the up arrow with the collapse label. When
                // expanded, it does the reverse and shows the down arrow with the more label.
                if (isClose) {
                    isClose = false;
                    changeHeight(get2LinesHeight(), getContentHeight());
                    tv_more.setCompoundDrawables(null, null, drawable_up, null);
                    tv_more.setText("收起");

                } else {
                    isClose = true;
                    changeHeight(getContentHeight(), get2LinesHeight());
                    tv_more.setCompoundDrawables(null, null, drawable_down, null);
                    tv_more.setText("更多");
                }
                break;
        }
    }
}
