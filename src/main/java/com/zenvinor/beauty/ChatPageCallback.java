/*
 * Loads one page of chat messages. dataLoad asks the chat activity for the messages at the stored
 * position, and updateView passes whatever comes back to the activity's onDataLoaded.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.LoadingDataLoader;

 class ChatPageCallback implements LoadingDataLoader<Object> {
	 
	 @Override
	public Object dataLoad() {
		return activity.fetchMessages(position);
	}

	@Override
	public void updateView(Object data) {
		activity.onDataLoaded(data);
	}

	final CenterMyZiXunChatActivity activity;
	private final int position;

	 ChatPageCallback(final CenterMyZiXunChatActivity activity, final int position) {
		super();
		this.activity = activity;
		this.position = position;
	}
  }
