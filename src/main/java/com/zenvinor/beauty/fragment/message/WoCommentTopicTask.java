/*
 * Reuses the parent's loading state and result branches, changing only the request and the
 * hand-off method.
 */
package com.zenvinor.beauty.fragment.message;

import java.util.HashMap;

/**
 * 我评论的帖子: as WoCommentDiaryTask, for the topic list, handed on with adapter code 2.
 */
public class WoCommentTopicTask extends WoCommentDiaryTask {

	public WoCommentTopicTask(CenterMessageCommentActivity owner) {
		super(owner);
	}

	@Override
	protected Object doInBackground(HashMap<String, String>... params) {
		String jsonString = owner.api.APIMessageWoCommentTopicList(params[0]);
		return owner.api.ParserMessageWoCommentTopicList(jsonString);
	}

	@Override
	void onList(Object result) {
		owner.handlerWoCommentUIPTRData(result, 2);
	}
}
