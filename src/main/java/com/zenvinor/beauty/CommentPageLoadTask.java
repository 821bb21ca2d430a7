/*
 * Loads one page of topic comments from comments/Gcomments and replaces the detail activity's
 * comment list with it. The page arrives as a string argument and is stored in activity.page
 * before the request. The counter goes up by one after the list is redrawn. The shared loading
 * view is shown before the request and faded out afterwards.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.CommentItem;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CommentPageLoadTask extends AsyncTask<String, Void, List<CommentItem>> {

	final MiDetailActivity activity;
	
	CommentPageLoadTask(MiDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	protected void onPreExecute() {
		activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
	}

	@Override
	protected List<CommentItem> doInBackground(String... params) {

		HttpClient2 httpCilent = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();

		// 评论类型
		map.put("type", "topic");

		// 评论文章id
		map.put("contentid", activity.weiboId);
		map.put("page", params[0]);
		
		// Set before the request so the counter matches the page being fetched, e.g. "3" sets 3
		// and the increment after display leaves 4; a non-numeric argument throws here.
		activity.page=Integer.valueOf(params[0]);
		
		String result = null;

		result = httpCilent.new_get("comments/Gcomments", map);

		if (result != null) {
			try {

				JSONObject five = new JSONObject(result);

				NetHelper.NET(five);

				List<CommentItem> upList = JSON.parseArray(
						five.getString("data"), CommentItem.class);

				return upList;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	@Override
	protected void onPostExecute(List<CommentItem> result) {

		RefreshListView listView = (RefreshListView)activity.findViewById(R.id.comment_list);
	
		// 清除原有数据
		activity.comments.clear();
		// 还原footer
		listView.resetData();

		// 添加新数据
		if (null != result) {
			// A null result (no response or bad JSON) still leaves the list cleared, so the list
			// ends up empty.
			activity.comments.addAll(result);
		}

		// 刷新列表,显示新数据
		listView.refresh();

		// 隐藏loading
		final View loading = activity.findViewById(R.id.loading);
		Animation animation = new FadeOutAnim().getAnim(loading);
		loading.startAnimation(animation);

		//页数递增
		activity.page++;
		
	}
}
