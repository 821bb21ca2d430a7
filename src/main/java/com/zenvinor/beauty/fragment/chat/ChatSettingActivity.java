/*
 * Shows the chat_list_item layout as its content in the BaseActivity initData hook and leaves
 * every other hook empty.
 */
package com.zenvinor.beauty.fragment.chat;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.BaseActivity;

public class ChatSettingActivity extends BaseActivity {

	@Override
	protected void initData() {
		setContentView(R.layout.chat_list_item);
	}
	
	@Override
	protected void initView() {
		
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initWidget() {
		
	}

	@Override
	protected void initOthers() {
		
	}


}
