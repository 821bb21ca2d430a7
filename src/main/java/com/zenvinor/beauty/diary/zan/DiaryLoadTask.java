/*
 * Fetches one page of diaries for DocLoader. loadPage builds the query from the controller's type,
 * keyword and page, calls diary/getDiaryNodeList, and parses its data array into BeautyDiary
 * objects. The hooks then advance the page counter and swap the loading animations. The task reads
 * and writes controller state directly, so type and keyword must be set before it runs.
 */
package com.zenvinor.beauty.diary.zan;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.model.BeautyDiary;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DiaryLoadTask extends BaseListLoader<BeautyDiary> {
	final DocLoader controller;

	public DiaryLoadTask(DocLoader controller, Context context, List items,
			RefreshListView listView, int loadType) {
		super(context, items, listView, loadType);
		this.controller = controller;
	}

	@Override
	protected List<BeautyDiary> loadPage(int loadType,
			String... params) {

		List<BeautyDiary> newData = null;

		HttpClient2 httpClient2 = new HttpClient2();
		// 定义传递的参数
		Map<String, String> map = new HashMap<String, String>();
		// All three filters are always sent, empty by default, and only the one chosen by type
		// gets the keyword; a type outside 0 to 2 sends all three empty. For example, type 1 with
		// keyword k sends doctor=k.
		map.put("item_name", "");
		map.put("doctor", "");
		map.put("yiyuan", "");
		if (controller.type == 0) {
			map.put("item_name", controller.keyword);
		} else if (controller.type == 1) {
			map.put("doctor", controller.keyword);
		} else if (controller.type == 2) {
			map.put("yiyuan", controller.keyword);
		}
		map.put("page", controller.page + "");
		NetHelper.NET_MAP(map);
		// 网络请求
		String str = httpClient2.new_get("diary/getDiaryNodeList",
				map);
		// 数据加载
		if (str != null) {
			// A null response or a JSONException leaves newData null, and that null is what is
			// returned.
			try {
				JSONObject responseObject = new JSONObject(str);
				NetHelper.NET(responseObject);
				// 将解析的数据转换成实体
				newData = JSON.parseArray(responseObject.getString("data"),
						BeautyDiary.class);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return newData;
	}

	@Override
	protected void onDataLoadedWithType(List<BeautyDiary> loadedData, int loadType) {
		// Moves the shared counter on so the following request asks for the next page.
		controller.page++;
	}

	@Override
	protected void onDataLoaded(List<BeautyDiary> loadedData) {
		View loadView = null;
		// 隐藏或者加载
		if (controller.items == null || controller.items.size() == 0) {
			loadView = controller.activity.findViewById(R.id.ll_diary_item);
			loadView.startAnimation(new FadeInAnim().getAnim(loadView));
		} else {
			loadView = controller.activity
					.findViewById(R.id.ll_diary_load_more);
			loadView.startAnimation(new FadeInAnim().getAnim(loadView));
		}
		loadView = controller.activity.findViewById(R.id.ll_diary_load);
		loadView.startAnimation(new FadeOutAnim().getAnim(loadView));
	}
}
