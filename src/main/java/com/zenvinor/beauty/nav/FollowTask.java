/*
 * Sends a follow request (type 0, "sns/add") or an unfollow request (type 1, "sns/plus", with the
 * tag) in the background and applies the outcome on the UI thread. callback.beforeFocus runs
 * before the request and afterFocus(type, done) runs after it, where done is true only when the
 * reply's state field is "000"; only then is FocusManager updated, through addFocus or
 * handleFocusResponse. A null reply or unparsable JSON leaves state null, so done is false.
 */
package com.zenvinor.beauty.nav;

import android.os.AsyncTask;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FollowTask extends AsyncTask<Void, Void, Void>
{
	final FocusManager owner;
	private String surl;
	private String followUserId;           
	private FocusCallback callback;
	private int type;
	private String state;
	private String tag;
	private JSONObject response;
	private String colors;
	@Override
	protected Void doInBackground(Void... arg0)
	{
		return sendFollow(arg0);
	}
	@Override
	protected void onPostExecute(Void v)
	{
		handleFollowResult(v);
	}
	public FollowTask(FocusManager owner, String followUserId, String tag, String surl, String colors, 
		FocusCallback callback, int type)
	{
		this.owner = owner;
		this.surl = surl;
		this.followUserId = followUserId;
		this.tag = tag;
		this.colors = colors;
		this.callback = callback;
		this.type = type;
	}
	@Override
	protected void onPreExecute()
	{
		this.callback.beforeFocus();
	}
	protected Void sendFollow(Void... arg0)
	{
		HttpClient2 client = new HttpClient2();
		Map<String, String> data = new HashMap<String, String>();
		data.put("followuser", followUserId);
		data.put("type", "9");
		data.put("sessionid", AppState.currentUser.getSessionid());
		if(type == 1)
			data.put("tag", tag);
		NetHelper.NET_MAP(data);
		String ret = null;
		// Any other type sends nothing and leaves state null.
		if(type == 0)
			ret = client.new_post("sns/add", data);
		else if(type == 1)
			ret = client.new_post("sns/plus", data);
		if(null != ret)
		{
			try
			{
				JSONObject obj = new JSONObject(ret);
				this.response = obj;
				NetHelper.NET(obj);
				this.state = obj.getString("state");
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
	protected void handleFollowResult(Void v)
	{
		boolean done = "000".equals(state);
		if(done)
		{
			if(type == 0)
				this.owner.addFocus(followUserId, tag, surl, colors);
			else if(type == 1)
				this.owner.handleFocusResponse(tag, this.response);
		}
		this.callback.afterFocus(type, done);
	}
}
