/*
 * Checks whether the current user has already reviewed the question's expert before opening the
 * appraisal screen. getData GETs user/isReview with the user id and question id and keeps the
 * review field in reviewState. processData reads that field rather than its argument, so it
 * depends on getData having run first.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.DataCallback;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

 class ChatLoginCallback implements DataCallback<Object> {
	 @Override
	public Object getData() {
		HttpClient2 httpManage = new HttpClient2();
    	Map<String, String> params=new HashMap<String, String>();
		params.put("uid", AppState.currentUser.getUid());
		params.put("qid",activity. questionId);
		
		String jsonString = httpManage.new_get( "user/isReview",params);
		// A null response returns early and leaves reviewState as it was. processData treats that
		// the same as not yet reviewed.
		if (jsonString == null) {
			return null;
		}
		try {
			JSONObject response = new JSONObject(jsonString);
		reviewState=	response.getString("review");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		return reviewState;
	}

	@Override
	public void processData(Object data) {
		// Only the exact value "1" blocks the appraisal. Any other value, including null, opens
		// the appraisal screen.
		if("1".equals(reviewState)){
			UiHelper.getCustomEffectDialogOneButton(activity,"提示", "已评价过该专家" , false, null);
		}else{
    		HashMap<String, String> splicingMap = new HashMap<String, String>();
         	 splicingMap.put("qid",activity.questionId);
         	 splicingMap.put("name", activity.doctorName);
         	 splicingMap.put("login", "haslogin");
         	 // Under "uid" this map carries the doctor's uid, not the current user's.
         	 splicingMap.put("uid", activity.doctorUid);
           	 ActivityNavigator.ActivityGoToRightOtherWithIntentKey(activity.context5, CenterMyZiXunAppraiseActivity.class, splicingMap);
    	}
	}

	final CenterMyZiXunChatActivity activity;
	private String reviewState;

	 ChatLoginCallback(CenterMyZiXunChatActivity activity) {
		super();
		this.activity = activity;
	}
}
