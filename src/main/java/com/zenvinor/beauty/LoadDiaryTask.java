/*
 * Loads the current user's beauty-diary profile off the UI thread and hands it to the activity.
 * doInBackground calls fetchDiaryInfo, which requests raw data through the activity's pageHelper
 * with the session id and parses it. onPostExecute then branches on the type of the parsed object.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.UserProfile2;

public class LoadDiaryTask extends AsyncTask<Void, Void, Object>{
	
	
	final CenterMyBeautyDiaryActivity activity;
	@Override
	protected Object doInBackground(Void... params) {
		Object result = fetchDiaryInfo(params);
		return result;
	}
	
	public LoadDiaryTask(CenterMyBeautyDiaryActivity activity) {
		super();
		this. activity = activity;
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	protected Object fetchDiaryInfo(Void... params){
		// AppState.currentUser must be non-null here, because its session id is read without a
		// check.
		String result = activity. pageHelper. APICenterMyBeautyDiaryInfo(AppState. currentUser. getSessionid());
		return activity. pageHelper. ParserCenterMyBeautyDiaryInfo(result);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// A profile updates the UI, a String is shown as the server's error text, and null gets a
		// generic error toast. Any other type is ignored.
		if(result instanceof UserProfile2){
			UserProfile2 profile = (UserProfile2) result;
			activity. handlerUIChange(profile);
		}else if(result instanceof String){
			String error = (String) result;
			Toast.makeText(activity. context, error, Toast.LENGTH_LONG).show();
		}else if(result == null){
			Toast.makeText(activity. context, "数据请求错误", Toast.LENGTH_LONG).show();
		}
	}
}
