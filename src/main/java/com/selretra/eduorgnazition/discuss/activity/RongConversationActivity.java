/*
 * Shows the activity_single_chat layout and loads nothing else, so the screen holds only what that
 * layout declares.
 */
package com.selretra.eduorgnazition.discuss.activity;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

public class RongConversationActivity extends BaseActivity{
    @Override
    protected void initView() {
        setContentView(R.layout.activity_single_chat);

    }

    @Override
    protected void initDatas() {

    }
}
