/*
 * Loads one page of doctors for the institution in the background and reports how it went on the
 * consult page. loadPage sends the institution name and the activity's page counter to the server,
 * then parses the data field of the reply into DoctorBrief objects. After a load the counter is
 * increased so the next call asks for the following page, and the consult page fades in either the
 * list or an error panel while fading out the loading panel.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.model.DoctorBrief;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ListLoadTask extends BaseListLoader<DoctorBrief>{
	
	/**
	 * Gives access to the pager adapter, its activity and the consult view this task updates.
	 */
	final ConsultTab2 owner;
	
	public ListLoadTask(final ConsultTab2 owner, Context context, List<DoctorBrief> items, RefreshListView listView, int loadType) {

		super(context, items, listView, loadType);
		
		this.owner = owner;
	}
	
	@Override
	protected List<DoctorBrief> loadPage(int startId, String... params) {
		
		// Stays null on a network failure or JSON error; onDataLoaded treats null like an empty
		// page.
		List<DoctorBrief> items = null;

		HttpClient2 httpClient = new HttpClient2();
		Map<String, String> keyValues = new HashMap<String, String>();
		// The company filter comes from the activity's institution name.
		keyValues.put("company", owner.owner.activity.insName);
		// The activity's selectedTab serves as the page number; if it holds 1, this request sends
		// page=1 and the next one sends page=2.
		keyValues.put("page", "" + owner.owner.activity.selectedTab);
		String result= httpClient.new_get("yiyuan/getDoctorHospital", keyValues);
		
		if (result != null){
			
			try {
				JSONObject resultObj = new JSONObject(result);
				// NetHelper.NET is handed the whole reply before the data field is read.
				NetHelper.NET(resultObj);
				// getString throws JSONException when the reply has no data field, which leaves
				// items null.
				String data = resultObj.getString("data");
				items = JSON.parseArray(data, DoctorBrief.class);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			
		}
		
		return items;
	}

	@Override
	protected void onDataLoadedWithType(List<DoctorBrief> extras, int loadType) {
		
		// Advances the shared page counter after a load so the next request asks for the next
		// page.
		owner.owner.activity.selectedTab += 1;
	}

	@Override
	protected void onDataLoaded(List<DoctorBrief> properties) {

		// A null result, from a failed request or a parse error, shows the same error panel as an
		// empty page.
		if (properties == null || properties.size() == 0){
			
			View errorView = owner.consultView.findViewById(R.id.linearlayout_list_failed);
			errorView.startAnimation(new FadeInAnim().getAnim(errorView));
		}
		else{
			
			View safeView = owner.consultView.findViewById(R.id.listview_doctor_card);
			safeView.startAnimation(new FadeInAnim().getAnim(safeView));
		}
		
		// The loading panel fades out in either case, so it never stays on screen after a load
		// ends.
		View loadingView = owner.consultView.findViewById(R.id.relativelayout_loading_doctor_card);
		loadingView.startAnimation(new FadeOutAnim().getAnim(loadingView));
	}
}
