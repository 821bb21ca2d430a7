/*
 * Hides the soft keyboard for the chat activity and clears the message input; it does not scroll
 * the list.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.nav.KeyboardUtils;

   class DelayedScrollTask implements Runnable {
       final CenterMyZiXunChatActivity activity;

	   DelayedScrollTask(CenterMyZiXunChatActivity activity) {
		super();
		this.activity = activity;
	}

     @Override
     public void run() {
         KeyboardUtils.hideMethod(activity);
         activity.messageInput.setText("");
     }
 }
