/*
 * Loads a procedure's details and shows them in the activity reached through the controller's
 * adapter. Before the fetch it hides the content scroll view, shows the loading view, scrolls back
 * to the top and animates the detail panel in. The background step requests the item by name only
 * when the controller holds no cached ProcedureInfo. Afterwards the fields are bound, the content
 * fades in and the loading view fades out.
 */
package com.zenvinor.beauty.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.AnimHelper;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.model.ProcedureInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ItemInfoTask extends AsyncTask<Void, Void, Void> {

	private String itemName;
	/**
	 * The controller owns the cached tagItem, so a later task for the same controller skips the
	 * network request.
	 */
	final  ItemDetailController holder;

	public ItemInfoTask(ItemDetailController h, String name) {
		holder = h;
		itemName = name;
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the old content is hidden before any
		// request starts.
		holder.adapter.activity.findViewById(R.id.procedure_info_scroolview).setVisibility(View.INVISIBLE);
		holder.adapter.activity.findViewById(R.id.procedure_info_loading_view).setVisibility(
				View.VISIBLE);
		((ScrollView) holder.adapter.activity.findViewById(R.id.procedure_info_scroolview))
				.scrollTo(0, 0);

		View item_detail = holder.adapter.activity.findViewById(R.id.doctor_detail_itemdetail_layout);
		item_detail.startAnimation(new AnimHelper().getShowAnim(item_detail));
	}

	@Override
	protected Void doInBackground(Void... params) {

		// Only a null tagItem triggers a request; a cached one is reused whatever itemName this
		// task was given.
		if (holder.tagItem == null) {
			HttpClient2 httpClient = new HttpClient2();
			Map<String, String> query_params = new HashMap<String, String>();
			query_params.put("name", itemName);
			String rs = httpClient.new_get("items/getItemInfo", query_params);
			// A null response skips parsing and leaves tagItem null.
			if (rs != null) {
				JSONObject jObject;
				try {
					jObject = new JSONObject(rs);
					NetHelper.NET(jObject);
					holder.tagItem = JSON.parseObject(jObject.getString("data"),
							ProcedureInfo.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void retVal) {
		// 绑定数据
		bindItemInfo();
		// Binding happens before the fade-in starts, so the scroll view appears with the new text
		// already set.
		View procedure_info_scroolview = holder.adapter.activity
				.findViewById(R.id.procedure_info_scroolview);
		procedure_info_scroolview.startAnimation(new FadeInAnim()
				.getAnim(procedure_info_scroolview));
		View footLayout = holder.adapter.activity.findViewById(R.id.procedure_info_loading_view);
		footLayout.startAnimation(new FadeOutAnim().getAnim(footLayout));
	}

	/**
	 * 绑定项目介绍数据
	 * */
	private void bindItemInfo() {
		// With no loaded item nothing is set, so each text view keeps whatever it showed before.
		if (holder.tagItem != null) {

			((TextView) holder.adapter.activity.findViewById(R.id.procedure_info_description_text))
					.setText(holder.tagItem.getDes());
			((TextView) holder.adapter.activity.findViewById(R.id.procedure_info_treatment_text))
					.setText(holder.tagItem.getTreatment());
			((TextView) holder.adapter.activity.findViewById(R.id.procedure_info_last_text)).setText(holder.tagItem
					.getTlasts());
			((TextView) holder.adapter.activity
					.findViewById(R.id.procedure_info_recovery_time_text)).setText(holder.tagItem
					.getRecovery_time());
			((TextView) holder.adapter.activity.findViewById(R.id.procedure_info_notice_text))
					.setText(holder.tagItem.getNotice());
			((TextView) holder.adapter.activity.findViewById(R.id.procedure_info_advantage_text))
					.setText(holder.tagItem.getAdvantage());
			((TextView) holder.adapter.activity.findViewById(R.id.procedure_info_shortcomings_text))
					.setText(holder.tagItem.getShortcomings());
			((TextView) holder.adapter.activity.findViewById(R.id.procedure_info_risk_text)).setText(holder.tagItem
					.getRisk());
			((TextView) holder.adapter.activity
					.findViewById(R.id.procedure_info_recovery_process_text)).setText(holder.tagItem
					.getRecovery_process());
			((TextView) holder.adapter.activity.findViewById(R.id.procedure_info_crowd_text))
					.setText(holder.tagItem.getCrowd());
		}
	}
}
