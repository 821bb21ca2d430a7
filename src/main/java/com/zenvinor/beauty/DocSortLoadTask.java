/*
 * Refreshes the doctor list for the chosen value and shows it as an image. The background step
 * calls the activity's fetchDoctors; the main-thread step parses the response into doctors,
 * notifies the header list's adapter, renders headerView into a bitmap and slides that bitmap in
 * on photoView.
 */
package com.zenvinor.beauty;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View.MeasureSpec;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.DoctorCard;
import com.zenvinor.beauty.widget.RefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

class DocSortLoadTask extends AsyncTask{
	final MiDocSortActivity activity;
	private String imageUrl;
	
	public DocSortLoadTask(MiDocSortActivity activity,String imageUrl){
		this.activity=activity;
		this.imageUrl=imageUrl;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return fetchData((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}
	
	protected String fetchData(Void ... inputs){
		return activity.fetchDoctors(imageUrl);
		
	}
	
	protected void showResult(String content){
		if (null!=content) {
			try {
				JSONObject json=new JSONObject(content);
				NetHelper.NET(json);
				// doctors is cleared even when the response has no data key, so a result without
				// data empties the list.
				activity.doctors.clear();
				if (json.has("data")) {
					activity.doctors.addAll(JSON.parseArray(json.getString("data"), DoctorCard.class));
				}
				((BaseAdapter)((RefreshListView)activity.headerView.findViewById(R.id.listView1)).getAdapter()).notifyDataSetChanged();
				
				activity.headerView.setDrawingCacheEnabled(true);
			    // Measuring at exactly the display size and laying out before building the cache
			    // makes the snapshot reflect the list just updated.
			    activity.headerView.measure(MeasureSpec.makeMeasureSpec(activity.getWindowManager().getDefaultDisplay().getWidth(), MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(activity.getWindowManager().getDefaultDisplay().getHeight(), MeasureSpec.EXACTLY));
			    activity.headerView.layout(0, 0, activity.headerView.getMeasuredWidth(),activity.headerView.getMeasuredHeight());
			    activity.headerView.buildDrawingCache();
			    // The cache is copied as RGB_565 because disabling the drawing cache two lines
			    // below discards it, and photoView needs a bitmap of its own.
			    Bitmap clinicBitmap = activity.headerView.getDrawingCache().copy(Bitmap.Config.RGB_565, true);
			    activity.photoView.setImageBitmap(clinicBitmap);
			    activity.headerView.setDrawingCacheEnabled(false);
			    activity.photoView.startAnimation(activity.createSlideInAnim());	

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
