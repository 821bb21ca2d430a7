/*
 * Reuses ZanWoListTask's loading state and result branches, changing only the request and the
 * hand-off.
 */
package com.zenvinor.beauty.fragment.message;

import java.util.HashMap;

/**
 * 我赞的 (diary/getMyZanList): as ZanWoListTask, handed on with adapter code 2.
 */
public class WoZanListTask extends ZanWoListTask {

	public WoZanListTask(CenterMessageZanActivity owner) {
		super(owner);
	}

	@Override
	protected Object doInBackground(HashMap<String, String>... params) {
		String jsonString = owner.api.APIMessageWoZanList(params[0]);
		return owner.api.ParserMessageWoZanList(jsonString);
	}

	@Override
	void onList(Object result) {
		owner.handlerUIPTRData(result, 2);
	}
}
