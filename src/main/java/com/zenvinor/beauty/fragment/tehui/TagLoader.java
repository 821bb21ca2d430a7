/*
 * Loads the filter categories for a CartFragment in the background and hands them to the page. The
 * page's city, project and sort filters are made unclickable before the request. They become
 * clickable again only when the result is a HashMap, whose three lists replace the page's item
 * lists. A String result is shown as a toast and leaves the filters unclickable, and any other
 * result is ignored.
 */
package com.zenvinor.beauty.fragment.tehui;

import android.os.AsyncTask;

import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

//要从服务器端加载过来的数据项目
public class TagLoader extends AsyncTask<Void, Void, Object> {
	
	final CartFragment page;
	
	public TagLoader(CartFragment page) {
		this.page = page;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		page.cityLayout.setClickable(false);
		page.projectLayout.setClickable(false);
		page.sortLayout.setClickable(false);
	}
	
	/**
	 * Runs on the background thread through doInBackground; the adapter both fetches and parses,
	 * and onPostExecute tells the outcome apart by the type of the result.
	 */
	protected Object loadTags(Void... params) {
	
		String info = page.adapter.APIArrayList(null, "tehui/getcate",
				HttpMethod.GET);
		return page.adapter.ParserNewHuiTagName(info);
		
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		if (result instanceof HashMap) {
						
				HashMap tags = (HashMap) result;		
				page.projectItems = (ArrayList) tags.get("tag_name_info");
				page.cityItems = (ArrayList) tags.get("tag_city_info");
				page.sortItems = (ArrayList) tags.get("tag_sort_info");	
				page.cityLayout.setClickable(true);
				page.projectLayout.setClickable(true);
				page.sortLayout.setClickable(true);
				
		} else if (result instanceof String){
			
			String failMsg = (String) result;
			ToastUtils.showCustomeToast(page.context, failMsg);
			
		}
		
	}

	@Override
	protected Object doInBackground(Void... params) {
		return loadTags(params);
	}
}
