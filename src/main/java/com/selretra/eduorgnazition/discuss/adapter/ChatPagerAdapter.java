/*
 * Supplies a view pager with pages taken in order from the fragment list given at construction, so
 * page n is list element n and the page count follows the list size.
 */
package com.selretra.eduorgnazition.discuss.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 群组, 好友, 咨询三页的分页适配器
 */
public class ChatPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public ChatPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages instead of throwing.
        return fragmentList != null ? fragmentList.size() : 0;
    }
}
