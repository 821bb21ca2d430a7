/*
 * Callback handed to profileHelper.init for a topic; its success hook is empty, so a ZanItem
 * result causes no action here.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.diary.zan.ZanItem;
import com.zenvinor.beauty.diary.zan.ZanResultCallback;

class TopicDetailLoadCallback implements ZanResultCallback{
	
	final TopicDetailLoadTask task;
	
	TopicDetailLoadCallback(TopicDetailLoadTask task){
		this.task=task;
	}

	@Override
	public void dealDataSuccess(ZanItem zan) {
	}
}
