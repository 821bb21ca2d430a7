/*
 * Loads one page of doctor search results in the background and switches the loading, empty and
 * footer views around it. loadPage picks the page number from the task type. fetchDoctors builds
 * the query from the fragment's SearchFilter plus page and utype, and the "data" array of the
 * reply is parsed into DoctorCard objects. onDataLoadedWithType advances the fragment's shared
 * pageNo, and onDataLoaded chooses between list and empty view based on fragment.doctors.
 */
package com.zenvinor.beauty.fragment.search;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.model.DoctorCard;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 按筛选条件分页获取医生数据
class DoctorSearchTask extends BaseListLoader<DoctorCard> {

	final ExpertFragment fragment;
	/**
	 * When true, the loading view is left as it is before the request; the first load and both
	 * refresh gestures pass true.
	 */
	private boolean silent;

	public DoctorSearchTask(ExpertFragment fragment, Context context,
			List adapter, RefreshListView listview, int type,
			boolean silent) {
		super(context, adapter, listview, type);
		this.fragment = fragment;
		this.silent = silent;
	}

	@Override
	protected void onPreExecute() {
		if (!silent) {
			fragment.rootView.findViewById(R.id.content_loading).setVisibility(View.VISIBLE);
			fragment.rootView.findViewById(R.id.footerview).setVisibility(View.GONE);
		}
	}

	@Override
	protected List<DoctorCard> loadPage(int type, String... params) {
		// Types 0 and 2 always request page 1; only type 1 uses the fragment's stored pageNo.
		int pageNo = 1;

		if (type == 1) {

			pageNo = fragment.pageNo;
		}

		String result = fetchDoctors(pageNo);
		// A null response, unparsable JSON and a reply without "data" all end in a null page.
		if (result == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(result);
			if (json.has("data") == true) {

				List<DoctorCard> list = JSON.parseArray(
						json.getString("data"), DoctorCard.class);

				return list;
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return null;

	}

	@Override
	protected void onDataLoadedWithType(List<DoctorCard> result, int type) {
		// Any type other than 1 restarts counting, so after a first load or a refresh pageNo
		// becomes 2, and a type 1 load of page 2 leaves it at 3.
		if (type != 1) {
			fragment.pageNo = 1;
		}

		fragment.pageNo++;
	}

	@Override
	protected void onDataLoaded(List<DoctorCard> result) {
		View contentView = fragment.rootView.findViewById(R.id.content_loading);
		Animation anim = new FadeOutAnim().getAnim(contentView);
		contentView.startAnimation(anim);

		// The check reads fragment.doctors, the same list given to the loader, rather than the
		// page just fetched.
		if (fragment.doctors == null || fragment.doctors.size() == 0) {
			fragment.rootView.findViewById(R.id.emptyview).setVisibility(View.VISIBLE);
			fragment.rootView.findViewById(R.id.list).setVisibility(View.GONE);
		} else {
			fragment.rootView.findViewById(R.id.emptyview).setVisibility(View.GONE);
			fragment.rootView.findViewById(R.id.list).setVisibility(View.VISIBLE);
		}

		View vv = fragment.rootView.findViewById(R.id.footerview);
		Animation anim1 = new FadeInAnim().getAnim(vv);
		vv.startAnimation(anim1);

	}

	private String fetchDoctors(int pageno) {
		HttpClient2 cli = new HttpClient2();
		Map<String, String> params = new HashMap<String, String>();
		fragment.filter.insertMap(params);
		params.put("page", "" + pageno);
		params.put("utype", "2");
		String ret = cli.new_get("doctor/search", params);
		return ret;
	}

}
