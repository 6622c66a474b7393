/*
 * Shows the user's goods orders as five tabbed pages (awaiting payment, awaiting receipt, awaiting
 * review, returns, history), each a fragment in a ViewPager. The screen opens on the tab given by
 * the "pager" Intent extra. initView creates the fragments and reads the start index. initDatas
 * hands the fragments and titles to IndicatorPagerAdapter, then ties the TabLayout to the
 * ViewPager.
 */
package com.selretra.eduorgnazition.center.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.center.adapter.IndicatorPagerAdapter;
import com.selretra.eduorgnazition.center.fragment.HistoryOrderFragment;
import com.selretra.eduorgnazition.center.fragment.OrderCommentFragment;
import com.selretra.eduorgnazition.center.fragment.PayingFragment;
import com.selretra.eduorgnazition.center.fragment.ReturnFragment;
import com.selretra.eduorgnazition.center.fragment.SendingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述    我的商品订单
 */

public class GoodsOrderActivity extends BaseActivity {
    private TextView titleName;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    List<Fragment> fragmentList;
    List<String> titleList;
    private PayingFragment payingFragment;
    private SendingFragment sendingFragment;
    private OrderCommentFragment orderCommentFragment;
    private ReturnFragment returnFragment;
    private HistoryOrderFragment historyOrderFragment;

    /**
     * Titles by position; pagerDatas adds the fragments in the same order, so the two lists must
     * be changed together.
     */
    private String[] names = {"待付款", "待收货", "待评价", "退货", "历史订单"};
    private int pager;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_goods_order);
        titleName = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // The launching Intent must carry extras; without a "pager" key getInt gives 0, the first
        // tab.
        pager = getIntent().getExtras().getInt("pager");
        payingFragment = new PayingFragment();
        sendingFragment = new SendingFragment();
        orderCommentFragment = new OrderCommentFragment();
        returnFragment = new ReturnFragment();
        historyOrderFragment = new HistoryOrderFragment();
    }

    @Override
    protected void initDatas() {
        pagerDatas();
        for (int i = 0; i < titleList.size(); i++) {
            boolean pageChecked = false;
            if (i == pager) {
                pageChecked = true;
            }
            // Only the tab whose index equals pager is added as selected; setupWithViewPager below
            // rebuilds the tabs from the adapter, so the page finally shown comes from
            // setCurrentItem.
            tabLayout.addTab(tabLayout.newTab().setText(names[i]), pageChecked);
        }
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager clamps an out-of-range index to the first or last page.
        viewPager.setCurrentItem(pager);
    }

    private void pagerDatas() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            titleList.add(names[i]);
        }
        fragmentList.add(payingFragment);
        fragmentList.add(sendingFragment);
        fragmentList.add(orderCommentFragment);
        fragmentList.add(returnFragment);
        fragmentList.add(historyOrderFragment);

        IndicatorPagerAdapter indicatorPagerAdapter = new IndicatorPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(indicatorPagerAdapter);

    }
}
