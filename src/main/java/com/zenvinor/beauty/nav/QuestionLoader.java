/*
 * Fetches question items over HTTP on a background thread and parses the hot and data arrays with
 * fastjson into QuestionCache's static lists. It then gives the listener copies of both lists on
 * the UI thread.
 */
package com.zenvinor.beauty.nav;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.NamedItem;
import com.zenvinor.beauty.model.TreeNode;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionLoader extends AsyncTask<Void, Void, Void>{
	private ItemGetListener listener;
	public QuestionLoader(ItemGetListener listener){
		this.listener=listener;
	}
	@Override
	protected Void doInBackground(Void... param) {
        return this.loadInBackground(param);
    }
	@Override
    protected void onPostExecute(Void result) {
        this.deliverResult(result);
    }
	protected Void loadInBackground(Void... param) {
		// A null response skips parsing, so the listener still gets whatever the cache already
		// held.
		String json = (new HttpClient2()).new_get("items/getQuestionItems", new HashMap<String, String>());
		if (json != null) {
			try {
				JSONObject jobj = new JSONObject(json);
				NetHelper.NET(jobj);
				String hot = jobj.getString("hot");
				List<NamedItem> tmpHotItems = JSON.parseArray(hot, NamedItem.class);
				// Results replace the cache, so two loads started while it was empty don't
				// list each item twice.
				QuestionCache.hotItems = tmpHotItems;
				String arrayString = jobj.getString("data");
				// fastjson maps each element of the data array onto a TreeNode by field name.
				List<TreeNode> tmpItems=JSON.parseArray(arrayString, TreeNode.class);
				QuestionCache.items = tmpItems;
			} catch (JSONException e) {
				// A missing "hot" or "data" key stops parsing. Hot items already read stay in the
				// cache.
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * Null or empty cache lists become new empty lists, so the listener never receives null, and
	 * it gets copies it can change without touching the cache.
	 */
	protected void deliverResult(Void result) {
		if (listener != null) {
			listener.onItemGetter((QuestionCache.items == null || QuestionCache.items.size() == 0) ? new ArrayList<TreeNode>()
					: new ArrayList<TreeNode>(QuestionCache.items),(QuestionCache.hotItems == null || QuestionCache.hotItems.size() == 0) ? new ArrayList<NamedItem>()
							: new ArrayList<NamedItem>(QuestionCache.hotItems));
		}
	}
}
