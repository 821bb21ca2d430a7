/*
 * Scrolls the chat message list to its bottom through UiHelper.scrollToBottom, passing the
 * activity's list view, message adapter and UI handler.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.UiHelper;

 class ScrollToBottomTask implements Runnable {
	 final CenterMyZiXunChatActivity activity;

		 ScrollToBottomTask(CenterMyZiXunChatActivity activity) {
		  super();
		  this.activity = activity;
	 }
     public void run() {
         UiHelper.scrollToBottom(activity.listView, activity.messageAdapter, activity.uiHandler);
     }
 }
