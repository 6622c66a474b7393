/*
 * Serves fragments and tab titles for a pager from two parallel lists, where the fragment at
 * position i goes with the title at position i.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Description : 商品订单的分页适配器, 标题给TabLayout使用
 **/
public class IndicatorPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public IndicatorPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages. getPageTitle reads titleList at the same
        // positions, so titleList needs at least as many entries as fragmentList.
        return fragmentList != null ? fragmentList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
