/*
 * Shows the chat user details layout; initDatas loads nothing, so the screen is only the static
 * layout.
 */
package com.selretra.eduorgnazition.home.activity;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

public class ChatUserDetailsActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_chat_user_details);
    }

    @Override
    protected void initDatas() {

    }


}
