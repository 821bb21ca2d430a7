/*
 * Loads one page of organization search results in the background and switches the loading, empty
 * and footer views around it. loadPage chooses the page from the task type. fetchInstances sends
 * the SearchFilter fields and the page, passes the parsed reply to NetHelper.NET, and turns its
 * "data" array into DoctorProfile2 objects. onDataLoadedWithType moves the fragment's shared
 * pageNo forward, and onDataLoaded shows the list or the empty view depending on
 * fragment.instances.
 */
package com.zenvinor.beauty.fragment.search;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.DoctorProfile2;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 根据地区搜索机构
class InsSearchTask extends BaseListLoader<DoctorProfile2> {
	final OrganizationFragment fragment;

	/**
	 * When true, the loading view is not touched before the request.
	 */
	private boolean silent;

	public InsSearchTask(OrganizationFragment fragment, Context context,
			List data, RefreshListView listview, int type, boolean silent) {
		super(context, data, listview, type);
		this.fragment = fragment;
		this.silent = silent;
	}

	@Override
	protected void onPreExecute() {
		if (!silent) {
			fragment.rootView.findViewById(R.id.content_loading).setVisibility(
					View.VISIBLE);
			fragment.rootView.findViewById(R.id.footerview).setVisibility(
					View.GONE);
		}
	}

	@Override
	protected List<DoctorProfile2> loadPage(int type, String... params) {

		// Types 0 and 2 always fetch page 1; only type 1 continues from fragment.pageNo.
		int pageNo = 1;

		if (type == 1) {

			pageNo = fragment.pageNo;
		}

		List<DoctorProfile2> data = fetchInstances(pageNo);

		return data;

	}

	private List<DoctorProfile2> fetchInstances(int pageno) {
		HttpClient2 cli = new HttpClient2();
		Map<String, String> params = new HashMap<String, String>();
		fragment.filter.insertMap(params);
		params.put("page", "" + pageno);

		String result = cli.new_get("yiyuan/search", params);
		// A null response gives a null page, as do unparsable JSON and a reply without "data".
		if (result == null)
			return null;

		JSONObject json;
		try {
			json = new JSONObject(result);

			NetHelper.NET(json);
			if (json.has("data") == true) {

				List<DoctorProfile2> list = JSON.parseArray(
						json.getString("data"), DoctorProfile2.class);

				return list;
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onDataLoadedWithType(List<DoctorProfile2> result, int type) {
		// Any type other than 1 resets counting, so a first load or refresh leaves pageNo at 2,
		// and a type 1 load of page 2 leaves it at 3.
		if (type != 1) {
			fragment.pageNo = 1;
		}

		fragment.pageNo++;
	}

	@Override
	protected void onDataLoaded(List<DoctorProfile2> result) {
		View contentView = fragment.rootView.findViewById(R.id.content_loading);
		Animation anim = new FadeOutAnim().getAnim(contentView);
		contentView.startAnimation(anim);

		// Emptiness is judged from the fragment's shared list, not from the page just returned.
		if (fragment.instances == null || fragment.instances.size() == 0) {
			fragment.rootView.findViewById(R.id.emptyview).setVisibility(
					View.VISIBLE);
			fragment.rootView.findViewById(R.id.list).setVisibility(View.GONE);
		} else {
			fragment.rootView.findViewById(R.id.emptyview).setVisibility(
					View.GONE);
			fragment.rootView.findViewById(R.id.list).setVisibility(
					View.VISIBLE);
		}

		View vv = fragment.rootView.findViewById(R.id.footerview);
		Animation anim1 = new FadeInAnim().getAnim(vv);
		vv.startAnimation(anim1);

	}

}
