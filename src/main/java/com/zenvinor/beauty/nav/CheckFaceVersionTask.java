/*
 * Fetches the face list and its version from "info/faces" in the background, then on the UI thread
 * reports failure, reports success, or asks the user whether to update. The background step
 * returns a state code: 1 for a null response or bad JSON, 2 when FaceManager judges the version
 * outdated, and 3 otherwise. The version and parsed faces are kept in fields so the confirm
 * listener can hand them to DownloadFacesTask.
 */
package com.zenvinor.beauty.nav;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.model.LinkItem;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CheckFaceVersionTask extends AsyncTask<Void, Void, Integer>
{
	String version;
	List<LinkItem> faces = null;
	final FaceManager owner;
	CheckFaceVersionTask(FaceManager owner)
	{
		this.owner = owner;
	}
	protected void onPreExecute()
	{
		this.owner.showFaceLoading();
	}
	@Override
	protected Integer doInBackground(Void... arg0)
	{
		return checkVersion(arg0);
	}
	protected Integer checkVersion(Void... arg0)
	{
		HttpClient2 client = new HttpClient2();
		String data = client.new_get("info/faces", null);
		if(null == data)
		{
			return 1;
		}
		try
		{
			JSONObject obj = new JSONObject(data);
			this.version = obj.getString("version");
			this.faces = JSON.parseArray(obj.getString("data"), LinkItem.class);
			// version and faces are stored before this check, so both are already set when the
			// dialog's confirm button reads them.
			if(this.owner.isFaceVersionOutdated(this.version))
				return 2;
			else
				return 3;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return 1;
	}
	protected void onPostExecute(Integer state)
	{
		showResult(state);
	}
	protected void showResult(Integer state)
	{
		if(state == 1)
		{
			ToastUtils.showCustomeToast(this.owner.mContext, "表情包更新失败,请稍后再试");
			this.owner.hideFaceLoading();
		}
		else if(state == 3)
		{
			this.owner.hideFaceLoading();
			this.owner.facesListener.onSuccess();
		}
		// an update is needed, ask the user
		else if(state == 2)
		{
			// Loading stays visible here; the cancel listener hides it, or DownloadFacesTask does
			// after a confirmed download.
			ConfirmDialog dlg = new ConfirmDialog(this.owner.mContext);
			dlg.show("提示", "表情包需要更新", 
				"现在更新", new ConfirmUpdateListener(this), 
				"以后再说", new CancelUpdateListener(this));
		}	
	}
}
