/*
 * Loads the home body from index/getHomeBody and feeds it into the owner's piazzaList and
 * realityList. A full load, started by loadData, appends to the lists, creates the piazza adapter
 * and moves the entrance animation forward. A partial reload, started by FocusReceiver, clears
 * both lists first and only notifies the existing adapters. Either way the post adapter is
 * refreshed, and each header title is shown or hidden by whether its list is empty.
 */
package com.zenvinor.beauty.home;

import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.ProjectPost;
import com.zenvinor.beauty.model.ShareInfo;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class HomeLoadTask extends AsyncTask<Void, Void, JSONObject> {
    final DefaultFocus owner;

    // true on the first load: sets up the piazza list instead of clearing and refreshing it
    private boolean isFullLoad;

    public HomeLoadTask(DefaultFocus owner, boolean isFullLoad) {
        this.owner = owner;
        this.isFullLoad = isFullLoad;
    }

    @Override
    protected void onPreExecute() {
        // Clearing happens on the UI thread before the request starts. A full load keeps whatever
        // the lists already hold.
        if (!isFullLoad) {
            owner.piazzaList.clear();
            owner.realityList.clear();
        }
    }

    @Override
    protected JSONObject doInBackground(Void... args) {
        HttpClient2 client = new HttpClient2();
        Map<String, String> params = new HashMap<String, String>();
        // The session id is sent only when a user is signed in; otherwise the request goes out
        // with no parameters.
        if (AppState.currentUser != null) {
            params.put("sessionid", AppState.currentUser.getSessionid());
        }

        String content = client.new_get("index/getHomeBody", params);
        if (content != null) {
            try {
                JSONObject json = new JSONObject(content);
                // Only a response containing a "data" object is returned. Null content, a missing
                // key or a parse error all give null.
                if (json.has("data")) {
                    JSONObject data = json.getJSONObject("data");
                    NetHelper.NET(data);

                    return data;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(JSONObject data) {
        parseHomeBody(data);
    }

    protected void parseHomeBody(JSONObject data) {
        // With null data nothing is parsed, but updateViews still runs. After a partial reload,
        // the cleared lists then show as empty and both titles are hidden.
        if (data != null) {
            try {
                if (data.has("piazza")) {
                    owner.piazzaList.addAll(JSON.parseArray(
                            data.getString("piazza"), ShareInfo.class));
                }

                if (data.has("reality")) {
                    owner.realityList.addAll(JSON.parseArray(
                            data.getString("reality"), ProjectPost.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        updateViews();
    }

    private void updateViews() {
        if (isFullLoad) {
            // On a full load the adapter is created only now, after piazzaList has been filled.
            owner.setupPiazzaList();
            owner.playEntranceAnimation();
        } else {
            ListView tagList = (ListView) owner.headerView
                    .findViewById(R.id.piazza_tag_list);
            // The tag list has no header, so its adapter is the BaseAdapter itself.
            BaseAdapter adapter = (BaseAdapter) tagList.getAdapter();
            adapter.notifyDataSetChanged();
        }

        // listView has a header view, so its adapter is a HeaderViewListAdapter wrapping the
        // PostListAdapter.
        HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) owner.listView
                .getAdapter();
        BaseAdapter adapter = (BaseAdapter) headerAdapter
                .getWrappedAdapter();
        adapter.notifyDataSetChanged();

        // Each title is visible only while its list has at least one entry.
        if (owner.piazzaList != null && owner.piazzaList.size() != 0) {
            owner.headerView.findViewById(R.id.piazza_tag_title)
                    .setVisibility(View.VISIBLE);
        } else {
            owner.headerView.findViewById(R.id.piazza_tag_title)
                    .setVisibility(View.GONE);
        }
        if (owner.realityList != null && owner.realityList.size() != 0) {
            owner.headerView.findViewById(R.id.home_reality_titles)
                    .setVisibility(View.VISIBLE);
        } else {
            owner.headerView.findViewById(R.id.home_reality_titles)
                    .setVisibility(View.GONE);
        }
    }
}
