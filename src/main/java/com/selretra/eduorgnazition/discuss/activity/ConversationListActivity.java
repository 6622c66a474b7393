/*
 * Shows the conversation list layout; initView only inflates it and initDatas loads nothing.
 */
package com.selretra.eduorgnazition.discuss.activity;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

public class ConversationListActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_conversation_list);

	}

	@Override
	protected void initDatas() {
		
	}




}
