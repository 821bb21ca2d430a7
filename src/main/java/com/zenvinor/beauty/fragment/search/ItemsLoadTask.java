/*
 * Fetches the full category tree once and shows it as an expandable list. doInBackground parses
 * the "data" array of the reply into TreeNode objects and appends them to the fragment's items.
 * onPostExecute then binds the adapter and click listener and swaps the loading view for the list.
 * The click listener keeps this task so that it can reach fragment.items.
 */
package com.zenvinor.beauty.fragment.search;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.ExpandableCategoryAdapter;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.TreeNode;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ItemsLoadTask extends AsyncTask<Void, Void, Void> {
	final ProjectFragment fragment;

	ItemsLoadTask(ProjectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadItems(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showItems(result);
	}

	protected Void loadItems(Void... params) {
		HttpClient2 cli = new HttpClient2();
		// No query parameters are passed for this request.
		String result = cli.new_get("items/itemsAll", null);

		if (result == null)
			return null;

		JSONObject json;
		try {
			json = new JSONObject(result);
			NetHelper.NET(json);
			// If "data" is missing, getString throws; the catch block then leaves items unchanged.
			List<TreeNode> list = JSON.parseArray(json.getString("data"),
					TreeNode.class);

			// The items are appended in the background before onPostExecute builds the adapter, so
			// the adapter starts with the whole list.
			fragment.items.addAll(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The result carries no data; the items themselves travel through the fragment's list.
		return null;

	}

	/**
	 * Runs on the UI thread even after a failed load, so the list may be bound while empty and the
	 * loading view still fades out.
	 */
	protected void showItems(Void result) {
		initList();
		View listView = fragment.rootView.findViewById(R.id.items_list);
		Animation anim = new FadeInAnim().getAnim(listView);
		listView.startAnimation(anim);

		View contentView = fragment.rootView.findViewById(R.id.content_loading);
		Animation anim1 = new FadeOutAnim().getAnim(contentView);
		contentView.startAnimation(anim1);

	}

	private void initList() {
		ListView listview = (ListView) fragment.rootView.findViewById(R.id.items_list);
		listview.setAdapter(new ExpandableCategoryAdapter(fragment.activity, fragment.items));
		listview.setOnItemClickListener(new ItemsItemClickListener(this, listview));

	}

}
