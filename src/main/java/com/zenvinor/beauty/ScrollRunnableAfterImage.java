/*
 * Scrolls the chat message list to its bottom through UiHelper.scrollToBottom, using the
 * activity's list view, message adapter and UI handler, the same call ScrollRunnable makes.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.UiHelper;

 class ScrollRunnableAfterImage  implements Runnable {
           final CenterMyZiXunChatActivity activity;

	   ScrollRunnableAfterImage(CenterMyZiXunChatActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
           UiHelper.scrollToBottom(activity.listView, activity.messageAdapter, activity.uiHandler);
       }
   }
