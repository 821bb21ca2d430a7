/*
 * Submits user feedback and reports the outcome. getData posts a fixed title, the feedback input's
 * text and the current username to info/leave/, and wraps the response's state and notice in a
 * StateNotice. processData shows a dialog whose OK closes the activity when the state is "000",
 * and otherwise toasts the notice.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.DataProvider;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.StateNotice;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

 class FeedBackSubmitLoader implements DataProvider<Object> {
	 @Override
	public void processData(Object data1) {
				StateNotice stateNoticetemp = (StateNotice) data1;
				if ("000".equals(stateNoticetemp.getState())) {
					UiHelper.getCustomEffectDialogOneButton(activity,
							"提示", "感谢您的反馈...", true,
							new FeedBackFinishCallback(FeedBackSubmitLoader.this));
				} else {
					ToastUtils.showCustomeToast(activity.context, stateNoticetemp.getNotice());
				}
	}

	@Override
	public Object getData() {
		HttpClient2 httpManage2 = new HttpClient2();
		Map<String, String> params2 = new HashMap<String, String>();

		params2.put("title", "用户反馈");
		params2.put("content", activity.feedbackInput.getText().toString());
		// With no signed-in user, the name is sent as an empty string, so anonymous feedback can
		// still be posted.
		if (AppState.currentUser != null) {
			params2.put("name", AppState.currentUser.getUsername());
		} else {
			params2.put("name", "");
		}
		String responseFeedBackString = httpManage2.new_post("info/leave/",
				params2);
		try {
			JSONObject json = new JSONObject(responseFeedBackString);
			String state2 = json.getString("state");
			// Both keys must be present. A missing one throws, is caught below, and makes getData
			// return null.
			String notice2 = json.getString("notice");

			feedBackResponse = new StateNotice();
			feedBackResponse.setState(state2);
			feedBackResponse.setNotice(notice2);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return feedBackResponse;
	}

	final CenterSettingFeedBackActivity activity;

	 FeedBackSubmitLoader(CenterSettingFeedBackActivity activity) {
		super();
		this.activity = activity;
		feedBackResponse=null;
	}

	private  StateNotice feedBackResponse ;

  }
