/*
 * Scrolls the chat activity's message list to its bottom through UiHelper.scrollToBottom, passing
 * the list view, its adapter and the UI handler.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.UiHelper;

class ScrollRunnable implements Runnable {
	 final CenterMyZiXunChatActivity activity;

	 ScrollRunnable(CenterMyZiXunChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
     public void run() {
         UiHelper.scrollToBottom(activity.listView, activity.messageAdapter, activity.uiHandler);
     }
 }
