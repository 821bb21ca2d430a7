/*
 * Pages through a consultation's talk messages for one doctor from the doctorV2/gettalks endpoint
 * and merges them into the activity's displayed list. BaseListLoader calls loadPage to fetch a
 * page and then the onDataLoadedWithType and onDataLoaded hooks. The page counter and the items,
 * moreItems and extraItems lists all live on the activity, so loaders of types 0, 1 and 2 started
 * from other classes all change the same shared state.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.MessageBrief;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ConsultDetailListLoader extends BaseListLoader<MessageBrief> {

	final MiDoctorConsultDetailActivity activity;
	
	public ConsultDetailListLoader(MiDoctorConsultDetailActivity activity, Context initContext,
			List initItems, RefreshListView initListView,
			int initRefreshType) {
		super(initContext, initItems, initListView, initRefreshType);
		this.activity=activity;		
	}

	@Override
	protected List<MessageBrief> loadPage(int refreshType, String... inputs) {
		HttpClient2 net = new HttpClient2();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("qid", activity.qid);
		paramsMap.put("uid", activity.docUid);
		if (refreshType == 2) {// In this mode both talks in the head and talks in extra item list
							// should be refreshed

			paramsMap.put("page", "1");
		} else {
			// Types 0 and 1 ask for the activity's current page, which onDataLoadedWithType
			// advances after every load.
			paramsMap.put("page", activity.page + "");
		}

		String content = net.new_get("doctorV2/gettalks", paramsMap);
		if (content != null) {
			try {
				JSONObject json = new JSONObject(content);
				NetHelper.NET(json);
				// extraItems is cleared before the add, so it holds only the latest page; the
				// returned list is that same shared object.
				activity.extraItems.clear();
				List<MessageBrief> extraList = JSON.parseArray(
						json.getString("data"), MessageBrief.class);
				activity.extraItems.addAll(extraList);
				return activity.extraItems;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// A missing response or a JSONException falls through to a null page.
		return null;
	}

	@Override
	protected void onDataLoadedWithType(List<MessageBrief> newItems,
			int refreshType) {
		//This refresh will refresh the whole list
		if (refreshType==2 || refreshType==0) { 
			// A full refresh rebuilds items as moreItems, which holds the question and first
			// answer, followed by the latest extraItems, and resets page so the next line makes it
			// 2.
			activity.page = 1;
			activity.items.clear();
			activity.items.addAll(activity.moreItems);
			activity.items.addAll(activity.extraItems);
		}
		// Runs for every type; for type 1 items is not touched here and only the page moves on,
		// for example from 2 to 3.
		activity.page = activity.page+1;
	}

	@Override
	protected void onDataLoaded(List<MessageBrief> newItems) {
		// Hide loading layout
		View loadingView = activity.findViewById(R.id.tp_progress_layout);
		loadingView.startAnimation(new FadeOutAnim().getAnim(loadingView));
	}

}
