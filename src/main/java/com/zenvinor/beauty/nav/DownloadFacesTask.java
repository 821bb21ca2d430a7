/*
 * Downloads the faces found by the version check and records their version. downloadFaces calls
 * clearFaceFiles once, then downloadFace for each item in order, and returns false at the first
 * failure, so "face_version" in the "data" preferences is written only after every item succeeds.
 * A null list also gives false. finishDownload then hides loading and calls onFail or onSuccess on
 * the owner's facesListener.
 */
package com.zenvinor.beauty.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zenvinor.beauty.model.LinkItem;

import java.util.List;

class DownloadFacesTask extends AsyncTask<Void, Void, Boolean>
{
	final FaceManager owner;
	private List<LinkItem> faces;
	private String version;
	DownloadFacesTask(FaceManager owner, List<LinkItem> faces, String version)
	{
		this.owner = owner;
		this.faces = faces;
		this.version = version;
	}
	@Override
	protected Boolean doInBackground(Void... arg0)
	{
		return downloadFaces(arg0);
	}
	protected Boolean downloadFaces(Void... arg0)
	{
		if(null != faces)
		{
			this.owner.clearFaceFiles();
			for(int i = 0; i < faces.size(); ++i)
			{
				if(!this.owner.downloadFace(faces.get(i).getName(), faces.get(i).getUrl()))
				{
					return false;
				}
			}
			SharedPreferences prefs = this.owner.mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
			SharedPreferences.Editor e = prefs.edit();
			e.putString("face_version", version);
			e.commit();
			return true;
		}
		return false;
	}
	protected void onPostExecute(Boolean success)
	{
		finishDownload(success);
	}
	protected void finishDownload(Boolean success)
	{
		this.owner.hideFaceLoading();
		if(!success)
		{
			this.owner.facesListener.onFail();
		}
		else 
			this.owner.facesListener.onSuccess();
	}
}
