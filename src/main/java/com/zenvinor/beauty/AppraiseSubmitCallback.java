/*
 * Posts a rating and comment for a question to the review endpoint and reports the outcome in a
 * one-button dialog. getData builds the request from the activity's userId, rating, questionId and
 * content, and stores the response's postState in responseState. processData branches on that
 * field, not on its argument, so getData must run first.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.DataCallback;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

 class AppraiseSubmitCallback implements DataCallback<Object> {
	 @Override
	public void processData(Object data) {
		// Any state other than "000" takes the second dialog, including a null state left by a
		// failed parse.
		if ("000".equals(responseState)) {
			UiHelper.getCustomEffectDialogOneButton(activity,"提示", "评论成功" , true, new AppraiseSubmitFinishCallback(AppraiseSubmitCallback.this));

		} else {
			UiHelper.getCustomEffectDialogOneButton(activity,"提示", "已评价过该专家" , false, null);
		}
	}

	final CenterMyZiXunAppraiseActivity activity;

	 AppraiseSubmitCallback(CenterMyZiXunAppraiseActivity activity) {
		super();
		this.activity = activity;
	}

	private String responseState;

	@Override
	public Object getData() {
		HttpClient2 httpManage = new HttpClient2();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", activity.userId);
		// Concatenating with an empty string turns the rating into its string form for the form
		// parameters.
		params.put("score", "" + activity.rating);
		params.put("qid", activity.questionId);
		params.put("comment", activity.content);

		String responseString = httpManage.new_post("user/review",
				params);
		System.out.println("appraise" + responseString);
		try {
			JSONObject jsonObject = new JSONObject(responseString);
			responseState = jsonObject.getString("postState");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return responseState;
	}

  }
