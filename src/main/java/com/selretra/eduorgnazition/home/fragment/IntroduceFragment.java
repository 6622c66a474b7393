/*
 * Shows a course introduction that starts collapsed to the height of three text lines and grows or
 * shrinks with a height animation each time the more button is tapped. The introduction and
 * suitable-audience texts are read from shared preferences in onCreate under the keys
 * "courseIntro" and "courseSuit". After the first layout pass the full text height is measured,
 * and the button is hidden when the text already fits in the collapsed height. isClose records the
 * current state, so each tap knows which way to animate.
 */
package com.selretra.eduorgnazition.home.fragment;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.base.utils.SharedUtil;

/**
 * 课程详情中课程简介的Fragment
 */
public class IntroduceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * True while collapsed; each tap on tv_more flips it.
     */
    private boolean isClose = true;
    private TextView tv_more, tv_suitable, tv_lessonInfo;
    private Drawable drawable_up, drawable_down;
    private String introduce, suitable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        introduce = SharedUtil.getString(getContext(), "courseIntro");
        suitable = SharedUtil.getString(getContext(), "courseSuit");
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lesson_introduc, null);
        return view;
    }

    @Override
    public void iniData() {
        drawable_up = getResources().getDrawable(R.mipmap.icon_arrow_up_blue);
        drawable_down = getResources().getDrawable(R.mipmap.icon_arrow_down_blue);
        // setCompoundDrawables draws a drawable at its bounds, so bounds are set once here to each
        // icon's intrinsic minimum size.
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());
    }

    @Override
    protected void findView(View view) {
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_suitable = (TextView) view.findViewById(R.id.tv_suitable);
        tv_lessonInfo = (TextView) view.findViewById(R.id.tv_lesson_introduce);
        // 先设置课程信息并设置课程为折叠时的高度，布局完成后再得到课程信息高度，以便动画效果
        tv_lessonInfo.setText(introduce);
        final ViewGroup.LayoutParams layoutParams = tv_lessonInfo.getLayoutParams();
        // The view starts at the collapsed height before any text is measured.
        layoutParams.height = get2LinesHeight();
        tv_lessonInfo.setLayoutParams(layoutParams);
        // 设置适合人群
        tv_suitable.setText(suitable);
        // 设置课程信息
        tv_lessonInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the height check runs on the first layout pass only, not on
                // every later layout.
                tv_lessonInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // getContentHeight needs the width the first layout gave the view, which is why it
                // is called inside this listener.
                int contentHeight = getContentHeight();
                if (contentHeight <= layoutParams.height) {
                    tv_more.setVisibility(View.GONE);
                } else if (contentHeight > layoutParams.height) {
                    // 如果课程超出折叠高度则显示更多按钮
                    tv_more.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                // 点击更多，做个动画
                if (isClose) {
                    isClose = false;
                    // Tapping while collapsed animates from the collapsed height to the full text
                    // height, then shows the up arrow and "收起".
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

    /**
     * Sets the collapsed height first, then lets a ValueAnimator step the height from startHeight
     * to endHeight over 500 ms, writing the layout params on each frame; collapsing passes the
     * full height first, so the first frame jumps back up to it.
     */
    private void changeHeight(int startHeight, int endHeight) {
        ViewGroup.LayoutParams layoutParams = tv_lessonInfo.getLayoutParams();
        layoutParams.height = get2LinesHeight();
        tv_lessonInfo.setLayoutParams(layoutParams);
        ValueAnimator valueAnimator =
                ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = tv_lessonInfo.getLayoutParams();
                layoutParams.height = value;
                tv_lessonInfo.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }


    // 返回折叠时（三行）的高度
    private int get2LinesHeight() {
        // Measures a throwaway 14sp TextView fixed at three lines; measure(0, 0) passes
        // UNSPECIFIED specs, so the result is the height of three lines at that size, whatever the
        // real content.
        TextView tempTextView = new TextView(getContext());
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tempTextView.setLines(3);
        tempTextView.measure(0, 0);
        int measuredHeight = tempTextView.getMeasuredHeight();
        return measuredHeight;
    }

    // 返回课程详情框高度
    private int getContentHeight() {
        // Re-measures the real view at its current width with unbounded height, giving the height
        // the whole text needs; before the first layout the measured width is 0.
        int measuredWidth = tv_lessonInfo.getMeasuredWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth,
                View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tv_lessonInfo.measure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = tv_lessonInfo.getMeasuredHeight();
        return measuredHeight;
    }
}
