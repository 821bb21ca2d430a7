/*
 * Sends a password change in the background and reports the result on the UI thread. The request
 * posts the session id and the activity's old, new and confirm passwords. It stores updatestate in
 * activity.tempPassword and any notice in the notice field. onPostExecute branches on the returned
 * state: "000" shows a dialog whose OK saves the password and finishes, any other state toasts the
 * server notice, and null toasts a request error.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

 public class ChangePasswordTask extends AsyncTask<Void, Void, Object> {
	 final ChangePasswordActivity activity;
     private String notice;
	 public ChangePasswordTask(ChangePasswordActivity activity) {
		super();
		this.activity = activity;
		// notice starts empty, so a non-"000" state without a notice key toasts an empty string.
		notice="";
	}

	@Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }

	    @Override
	    protected Object doInBackground(Void... voids) {
	        return requestChangePassword(voids);

	    }

	    protected Object requestChangePassword(Void... voids) {
	        Map<String, String> params = new HashMap<String, String>();
	        params.put("sessionid", AppState.currentUser
	                .getSessionid());
	        params.put("old_password", activity.oldPassword);
	        params.put("new_password", activity.newPassword);
	        params.put("confirm_new_password", activity.confirmPassword);


	        HttpClient2 http = new HttpClient2();
	        String jsonString;

	            jsonString = http.new_post("user/changePassword",params);
	        System.out.println("data" + jsonString);
	        try {
				JSONObject jsonObject=new JSONObject(jsonString);
				// A missing updatestate key throws JSONException, which takes the null path and
				// the request-error toast.
				activity.tempPassword=jsonObject.getString("updatestate");
		        if (jsonObject.has("notice")) {

		            notice = jsonObject.getString("notice");
		        }
	        
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
	       

	        return activity.tempPassword;

	    }


	    @Override
	    protected void onPostExecute(Object result) {
	        super.onPostExecute(result);
	        // requestChangePassword returns only a String or null, so these two branches cover
	        // every result.
	        if(result instanceof  String){
	        	if ("000".equals((String) result)) {
	    			UiHelper.getCustomEffectDialogOneButton(activity,
	    					"提示", "修改成功", true,
	    					new ChangePasswordFinishCallback(ChangePasswordTask.this));
	    		} else {

	    			ToastUtils.showCustomeToast(activity.context, notice);

	    		}
	        }else if(result==null){
	        	ToastUtils.showCustomeToast(activity.context, "数据请求错误");
	        }
	        

	    }

	}
