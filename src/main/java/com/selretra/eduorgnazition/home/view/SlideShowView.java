/*
 * Image carousel built on a ViewPager that this view creates and fills itself. setImageUris builds
 * one ImageView per address and rebuilds the pages, and setParamList supplies the page each image
 * opens when tapped. startPlay starts a task that turns the page every four seconds. That task
 * keeps re-posting itself on this view's queue until the view is detached.
 */
package com.selretra.eduorgnazition.home.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selretra.eduorgnazition.center.activity.WebFenxiaoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：自动翻页
 */
public class SlideShowView extends FrameLayout {
    // 自动翻页间隔
    private static final int PLAY_INTERVAL = 4000;

    private ViewPager mViewPager;
    private List<ImageView> mImageViews = new ArrayList<>();
    private ArrayList<String> mParamList;

    /**
     * The index wraps, so with 3 images page 2 moves to (2+1)%3 = 0. With zero or one image the
     * task only reschedules itself.
     */
    private Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
            }
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = mImageViews.get(position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, which
            // setImageUris relies on after it replaces the list.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    /**
     * 设置轮播图片地址
     */
    public void setImageUris(List<String> imageUris) {
        mImageViews.clear();
        for (int i = 0; i < imageUris.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(imageUris.get(i), imageView);
            // Captured per image so the click looks up the matching entry in mParamList; clicks do
            // nothing until setParamList gives a non-null list.
            final int index = i;
            // 点击图片打开它对应的 html
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mParamList != null) {
                        WebFenxiaoActivity.startHtml(getContext(), null, mParamList.get(index));
                    }
                }
            });
            mImageViews.add(imageView);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * 设置每张图片对应的 html，与图片一一对应
     */
    public void setParamList(ArrayList<String> paramList) {
        mParamList = paramList;
    }

    /**
     * 开始自动翻页
     */
    public void startPlay() {
        // Removing the task first keeps repeated calls from queuing several copies, which would
        // turn pages faster than the interval.
        removeCallbacks(mPlayTask);
        postDelayed(mPlayTask, PLAY_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-posting task once the view leaves its window.
        removeCallbacks(mPlayTask);
    }
}
