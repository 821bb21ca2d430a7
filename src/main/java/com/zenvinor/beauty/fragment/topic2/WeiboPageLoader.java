/*
 * Fetches pages of topics for a ListPage and plays the load animations. While the page's list is
 * empty, loadPage asks for the first page with an empty lastid; otherwise it passes the weibo_id
 * of the last item so the server continues after it. fetchTopics sends the page type, the
 * direction "down" and, when a user is set, the session id, then parses the reply's data array.
 * onDataLoadedWithType does nothing.
 */
package com.zenvinor.beauty.fragment.topic2;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.CaseShowPost;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//要从服务器端加载过来的数据项目
class WeiboPageLoader extends BaseListLoader<CaseShowPost> {
	
	final ListPage page;
	public WeiboPageLoader(ListPage page, Context context, List<CaseShowPost> adapterItems,
			RefreshListView listView, int dataType) {
		super(context, adapterItems, listView, dataType);
		this.page = page;
	}

	@Override
	protected List<CaseShowPost> loadPage(int type, String... params) {
		
			// type and params are not used; the paging cursor comes only from the list contents.
			if (page.items.size() == 0) {
				return fetchTopics("");
			} else {
				return fetchTopics(page.items.get(page.items.size() - 1).getWeibo_id());
			}
	}

	@Override
	protected void onDataLoadedWithType(List<CaseShowPost> data, int type) {

	}

	@Override
	protected void onDataLoaded(List<CaseShowPost> data) {
		listView.startAnimation(new FadeInAnim().getAnim(listView));
		View v = page.rootView.findViewById(R.id.anim_wrapper);
		v.startAnimation(new FadeOutAnim().getAnim(v));
	}
	
	private List<CaseShowPost> fetchTopics(String topicId) {
		HttpClient2 httpClient = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", page.type);  
	
		map.put("direction", "down");
		map.put("lastid", topicId);
		if (AppState.currentUser != null) {
			map.put("sessionid", AppState.currentUser.getSessionid());
		}
		NetHelper.NET_MAP(map);
		String result = httpClient.new_get("topic/topicList", map);
	
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				NetHelper.NET(json);
				return JSON.parseArray(json.getString("data"), CaseShowPost.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	
		// A missing reply and a JSON error both end here with null.
		return null;
	}
	
	
}
