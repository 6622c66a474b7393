// Stand-in for RollViewPager (com.jude.rollviewpager), which is not served: a pager adapter whose
// subclass gives one view a page and the number of pages.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    private RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
