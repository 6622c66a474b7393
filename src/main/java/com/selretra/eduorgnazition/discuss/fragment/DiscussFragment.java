/*
 * Hosts the discussion screen: three tab labels over a LazyViewPager of group, friend and
 * temporary-chat fragments. It also has buttons that open group creation, user search and the
 * friend message notification screen. findView looks up the views, registers the tabs in the
 * inherited tvLists in page order and installs a ChatPagerAdapter built on the child fragment
 * manager. onStart then attaches the click and page-change listeners. Tab highlighting follows the
 * pager through selectorUtils, which is called from both clicks and page changes. iniData is
 * empty; each child page queries its own data.
 */
package com.selretra.eduorgnazition.discuss.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.base.view.LazyViewPager;
import com.selretra.eduorgnazition.discuss.activity.CreateGroupActivity;
import com.selretra.eduorgnazition.discuss.activity.FriendMsgNotifyActivity;
import com.selretra.eduorgnazition.discuss.activity.SearchUserActivity;
import com.selretra.eduorgnazition.discuss.adapter.ChatPagerAdapter;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DiscussFragment extends BaseFragment implements View.OnClickListener {
    private TextView chatGroup;
    private TextView chatFriend;
    private TextView chatAsk;
    private TextView creatGroup;
    private LazyViewPager view_pager;
    private FrameLayout fl_open_notify;
    /**
     * Cached conversation list, created once by initConversationList and returned again on later
     * calls.
     */
    private ConversationListFragment conversationListFragment;
    /**
     * Pages in order: 0 group, 1 friend, 2 temporary chats. The tab indices in onClick depend on
     * this order.
     */
    private List<Fragment> fragmentList;
    private ImageView search;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_discuss, null);

        return view;
    }

    @Override
    public void iniData() {

    }

    @Override
    protected void findView(View view) {
        creatGroup = (TextView) view.findViewById(R.id.tv_create_group);
        //聊天导航
        chatGroup = (TextView) view.findViewById(R.id.tv_chat_group);
        chatFriend = (TextView) view.findViewById(R.id.tv_chat_friend);
        chatAsk = (TextView) view.findViewById(R.id.tv_chat_ask);
        view_pager = (LazyViewPager) view.findViewById(R.id.view_pager);
        //跳转好友搜索页面
        search = (ImageView) view.findViewById(R.id.icon_search);

        //标题颜色变化
        tvLists.clear();
        tvLists.add(chatGroup);
        tvLists.add(chatFriend);
        tvLists.add(chatAsk);
        // The first highlight uses index 0, matching setCurrentItem(0) below.
        selectorUtils(tvLists, 0);
        ChatGroupFragment chatGroupFragment = new ChatGroupFragment();
        ChatFriendFragment chatFriendFragment = new ChatFriendFragment();
        // A new instance rather than ChatTempFragment.getInstance(), so this page holds its own
        // object.
        ChatTempFragment chatTempFragment = new ChatTempFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(chatGroupFragment);
        fragmentList.add(chatFriendFragment);
        fragmentList.add(chatTempFragment);
        // The child fragment manager makes the pages nested fragments tied to this fragment's
        // lifecycle.
        ChatPagerAdapter chatPagerAdapter = new ChatPagerAdapter(getChildFragmentManager(), fragmentList);
        view_pager.setAdapter(chatPagerAdapter);
        view_pager.setCurrentItem(0);
        fl_open_notify = (FrameLayout) view.findViewById(R.id.fl_open_notify);
    }

    @Override
    public void onStart() {
        // Listeners are attached on each start. setOnClickListener replaces the previous listener
        // instead of adding one, so each view keeps a single click listener.
        super.onStart();
        //创建群组
        creatGroup.setOnClickListener(this);
        //聊天导航
        chatGroup.setOnClickListener(this);
        chatFriend.setOnClickListener(this);
        chatAsk.setOnClickListener(this);
        //开启消息提示
        fl_open_notify.setOnClickListener(this);
        // Swiping between pages moves the tab highlight to the new position.
        view_pager.setOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectorUtils(tvLists, position);
            }
        });
        //跳转好友搜索页面
        search.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // i starts as the current page. Buttons that open another screen leave it unchanged, so
        // the final selectorUtils call just reapplies the current tab.
        int i = view_pager.getCurrentItem();
        switch (v.getId()) {
            //开启消息提示
            case R.id.fl_open_notify:
                Intent intent = new Intent(getActivity(), FriendMsgNotifyActivity.class);
                startActivity(intent);
                break;
            case R.id.icon_search:
                Intent search = new Intent(getContext(), SearchUserActivity.class);
                startActivity(search);
                break;
            case R.id.tv_chat_ask:
                i = 2;
                // Example: tapping the third tab sets i to 2, moves the pager to page 2 and marks
                // tvLists index 2.
                view_pager.setCurrentItem(i);
                break;
            case R.id.tv_chat_friend:
                i = 1;
                view_pager.setCurrentItem(i);
                break;
            //创建群组
            case R.id.tv_create_group:
                startActivity(new Intent(getActivity(), CreateGroupActivity.class));
                break;
            case R.id.tv_chat_group:
                i = 0;
                view_pager.setCurrentItem(i);
                break;
            default:
                break;
        }
        // Runs after every click, so the highlight matches i even when the pager was already on
        // that page.
        selectorUtils(tvLists, i);

    }

    /**
     * Lazily builds a RongIM ConversationListFragment on the first call and caches it; later calls
     * return the cached fragment.
     */
    private Fragment initConversationList() {
        if (conversationListFragment == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            // The URI is built from this app's package name under the rong scheme, with a
            // conversationlist path. The query key is the name of the private conversation type,
            // set to "false".
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话 非聚合显示
                    .build();
            listFragment.setUri(uri);
            conversationListFragment = listFragment;
            return listFragment;
        } else {
            return conversationListFragment;
        }
    }


}
