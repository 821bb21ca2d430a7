/*
 * Pushes the stored focus_on tag string to "items/updateUserItem" in the background while a
 * prompter view fades in before and fades out after. It reads the string from the "data"
 * preferences rather than from the in-memory list, so callers must save first, as exchangeFocus
 * does. The reply is only passed to NetHelper.NET; failures are printed and the prompter still
 * fades out.
 */
package com.zenvinor.beauty.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateFocusTask extends AsyncTask<Void, Void, Void>
{
	final FocusManager owner;
	UpdateFocusTask(FocusManager owner)
	{
		this.owner = owner;
	}
	@Override
	protected void onPreExecute()
	{
		// The prompter must exist in the owner's activity layout, since the findViewById result is
		// used without a null check.
		View prompter = this.owner.activity.findViewById(R.id.prompter);
		FadeInAnim animHelper = new FadeInAnim();
		Animation anim = animHelper.getAnim(prompter);
		prompter.startAnimation(anim);
	}
	@Override
	protected Void doInBackground(Void... arg0)
	{
		return pushFocusOn(arg0);
	}
	protected Void pushFocusOn(Void... arg0)
	{
		HttpClient2 client = new HttpClient2();
		Map<String, String> data = new HashMap<String, String>();
		SharedPreferences prefs = this.owner.activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		String focusOn = prefs.getString("focus_on", "");
		data.put("tags", focusOn);
		// AppState.currentUser must be set, since its session id is read unconditionally.
		data.put("sessionid", AppState.currentUser.getSessionid());
		NetHelper.NET_MAP(data);
		String ret = client.new_post("items/updateUserItem", data);
		if(null != ret)
		{
			try
			{
				JSONObject obj = new JSONObject(ret);
				NetHelper.NET(obj);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void v)
	{
		showUpdateDone(v);
	}
	protected void showUpdateDone(Void v)
	{
		View prompter = this.owner.activity.findViewById(R.id.prompter);
		FadeOutAnim animHelper = new FadeOutAnim();
		Animation anim = animHelper.getAnim(prompter);
		prompter.startAnimation(anim);
	}
}
