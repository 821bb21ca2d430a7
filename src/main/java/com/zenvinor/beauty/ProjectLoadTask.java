/*
 * Loads the child items of the parent item named by activity.name from items/getItemChildList,
 * storing the description in activity.subtitle and the parsed children in a task field. On the
 * main thread the children are appended to activity.items and the list's wrapped adapter is
 * notified. The header is then updated, the project selection row is shown only when items is
 * non-empty, the list fades in and a loading view fades out.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.SelectableColor;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ProjectLoadTask extends AsyncTask{
	final MiProjectActivity activity;
	private List<SelectableColor> fetched;
	
	ProjectLoadTask(MiProjectActivity activity) {
		this.activity=activity;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return fetchChildItems((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showChildItems((Void) result);
	}
	
	protected Void fetchChildItems(Void ... inputs){
		HttpClient2 net = new HttpClient2();
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", activity.name);// activity.name is the parent item name

		String content = net.new_get("items/getItemChildList", params);

		if (content != null) {
			try {
				JSONObject json = new JSONObject(content);
				NetHelper.NET(json);
				// subtitle is set before the child array is parsed, so a bad child array still
				// leaves the description in place.
				activity.subtitle = json.getJSONObject("data")
						.getString("des");
				List<SelectableColor> list = JSON.parseArray(json
						.getJSONObject("data").getString("child"),
						SelectableColor.class);
				// fetched stays null when there is no response or parsing fails, and
				// showChildItems then adds nothing.
				fetched = list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	protected void showChildItems(Void input){
		// Appended on the main thread, where the list's adapter reads it, without clearing, so
		// items keeps whatever it already held.
		if (fetched != null) {
			activity.items.addAll(fetched);
		}
		ListView listView = (ListView) activity.findViewById(R.id.listView1);
		// The list's adapter comes back wrapped, as a ListView with header views does, so the
		// underlying BaseAdapter is unwrapped before it is notified.
		ListAdapter adapter = listView.getAdapter();
		((BaseAdapter) ((WrapperListAdapter) adapter).getWrappedAdapter())
				.notifyDataSetChanged();
		activity.showHeaderName();
		// Checked after appending, so items the list already held also make the row visible.
		if (activity.items != null
				&& activity.items.size() != 0) {
			activity.headerView.findViewById(R.id.projectselectionlayout)
					.setVisibility(View.VISIBLE);
		}
		listView.startAnimation(new FadeInAnim().getAnim(listView));
		View loadingView = activity.findViewById(2131428033);
		loadingView.startAnimation(new FadeOutAnim().getAnim(loadingView));
	}

}
