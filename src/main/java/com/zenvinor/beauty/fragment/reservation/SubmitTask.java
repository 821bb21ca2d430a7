/*
 * Sends the reservation stored on the YuyueActivity to the server in the background and acts on
 * the reply. onPreExecute fades in a view of the activity. doInBackground posts the form fields
 * and reads state and notice from the JSON reply, and onPostExecute fades that view out again. A
 * state of "000" closes the activity and opens the success screen; any other outcome shows notice
 * as a toast.
 */
package com.zenvinor.beauty.fragment.reservation;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.YuyueOKActivity;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitTask extends AsyncTask<Void, Void, Void> {
	
	final ReservationConfirmFragment page;
	
	private String state;
	/**
	 * This default text is kept when the request returns null or the reply can't be parsed, so a
	 * failed post still shows a message.
	 */
	private String notice = "预约发送失败";
	
	SubmitTask(ReservationConfirmFragment page) {
		this.page = page;
	}
	
	@Override
	protected void onPreExecute() {
		View v = page.activity.findViewById(2131428438);
		v.startAnimation(new FadeInAnim().getAnim(v));
	}
	
	protected Void doInBackground(Void... params) {
		HttpClient2 hc = new HttpClient2();
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionid", AppState.currentUser.getSessionid());
		
		map.put("yishi", page.activity.id);
		map.put("phone", page.activity.contactPhone);
		map.put("name", page.activity.contactName);
		map.put("age", page.activity.age);
		map.put("yuyueDate", page.activity.appointmentDate);
		map.put("extraDay", page.activity.appointmentTime);
		map.put("remark", page.activity.remark);
		
		NetHelper.NET_MAP(map);
		String info = hc.new_post("customer/yuyue", map);
		
		if (null != info) {
			try {
				JSONObject json = new JSONObject(info);
				NetHelper.NET(json);
				// state stays null if the reply is missing or can't be parsed, and onPostExecute
				// then takes the failure branch.
				state = json.getString("state");
				
				notice = json.getString("notice");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		View v = page.activity.findViewById(2131428438);
		v.startAnimation(new FadeOutAnim().getAnim(v));
		
		// Calling equals on the literal sends a null state to the failure branch instead of
		// throwing.
		if ("000".equals(state)) {
			page.activity.finish();
			ActivityNavigator.ActivityGoToRightOther(page.activity,
					YuyueOKActivity.class);
			
		} else {
			ToastUtils.showCustomeToast(page.activity,
					notice);
		}
	}
	

}
