/*
 * Uploads a consumption receipt for cash-back in the background and reports the result in a
 * dialog. The upload sends the session id and the activity's name, phone, consumption date and
 * amount as a multipart request, and returns the response's state. onPostExecute shows a dialog
 * whose OK finishes the activity through CashUploadFinishCallback when the state is "000". Any
 * other value shows a failure dialog.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.net.HttpClient2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

 public class ImageUploadTask extends AsyncTask<Void, Void, Object> {
	  
	  	final CenterMyWalletCashNewActivity activity;

	   public ImageUploadTask(CenterMyWalletCashNewActivity activity) {
		super();
		this.activity = activity;
	}




@Override
    protected void onPreExecute() {
        super.onPreExecute();
        
    }



    @Override
    protected Object doInBackground(Void... voids) {
        Object responseString = uploadInBackground(voids);
         return responseString;
    }

    protected Object uploadInBackground(Void... voids) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sessionid",AppState.currentUser.getSessionid());
        params.put("user_name",activity.name);
        params.put("mobile",activity.phone);
        params.put("consum_time",activity.consumeDate);
        params.put("amount",activity.consumeAmount);
        params.put("remark",null);
        // A null or empty path leaves the image key out of the upload entirely.
        if(!"".equals(activity.imagePath)&&activity.imagePath!=null)
        params.put("image",new File(activity.imagePath));
        HttpClient2 http = new HttpClient2();
        String jsonString;

            jsonString = http.new_upload("fanli/upload_process",
                    params);
        System.out.println("jsonString"+jsonString);
        // Starting from an empty string means a JSON error returns "", which falls to the failure
        // dialog.
        String responseString="";
        try {
            JSONObject response=new JSONObject(jsonString);
            responseString=response.getString("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  responseString;
    }



    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        
        String resultState=(String)result;
        if("000".equals(resultState)){
        	UiHelper.getCustomEffectDialogOneButton(activity, "提示", "您的新消费凭证提交成功，审核后，我们将您的消费返现到您的现有账户中，请注意查收！", true, new CashUploadFinishCallback(ImageUploadTask.this));
        	
        }else{
        	UiHelper.getCustomEffectDialogOneButton(activity, "提示", "发送失败", false, null);
        }
       

    }
}
