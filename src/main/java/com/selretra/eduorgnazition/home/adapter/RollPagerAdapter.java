/*
 * Feeds a looping image carousel. For each page it creates a fresh ImageView and has the
 * ImageLoader singleton fetch the lesson photo at that index, using the display options given to
 * the constructor. The number of distinct pages is the photo list size.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.selretra.eduorgnazition.home.bean.LessonDetailsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RollPagerAdapter extends LoopPagerAdapter {

    private List<LessonDetailsBean.DataBean.PhotoListBean> list;
    private Context context;
    private DisplayImageOptions options;

    public RollPagerAdapter(RollPagerView viewPager, List<LessonDetailsBean.DataBean.PhotoListBean> list, Context context, DisplayImageOptions option) {
        super(viewPager);
        this.list = list;
        this.context = context;
        options = option;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        // Each page gets a new view, and the photo's location is appended to the fixed server
        // prefix.
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+list.get(position).getLocation(), imageView, options);
        ViewParent viewParent = imageView.getParent();
        if (viewParent!=null) {
            ViewGroup parent = (ViewGroup) viewParent;
            parent.removeView(imageView);
            container.addView(imageView);
        }
        return imageView;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero photos, so the carousel shows no pages rather than failing.
        return list!=null ? list.size() : 0;
    }
}
