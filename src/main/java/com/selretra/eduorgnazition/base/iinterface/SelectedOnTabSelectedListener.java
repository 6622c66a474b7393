/*
 * Adapts the tab listener so subclasses handle only selection and receive the tab's position
 * directly; unselect and reselect do nothing.
 */
package com.selretra.eduorgnazition.base.iinterface;

import android.support.design.widget.TabLayout;

/**
 * 只关心选中的 Tab 监听，选中时同时给出 Tab 的位置
 */
public abstract class SelectedOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public abstract void onTabSelected(TabLayout.Tab tab, int position);

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabSelected(tab, tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
