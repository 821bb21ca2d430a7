/*
 * Fetches banner entries from index/getBanner on a background thread and appends them to the
 * owner's bannerList. Back on the UI thread, it then asks the owner to rebuild the banner gallery
 * and move its entrance animation forward.
 */
package com.zenvinor.beauty.home;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.TehuiBrief;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class BannerLoadTask extends AsyncTask<Void, Void, Void> {
    final DefaultFocus owner;

    BannerLoadTask(DefaultFocus owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... args) {
        HttpClient2 client = new HttpClient2();
        Map<String, String> params = new HashMap<String, String>();
        // The request carries a single fixed "tags" value.
        params.put("tags", "app主页");

        // A null response skips parsing, but onPostExecute still calls refreshUi, so the gallery
        // is set up with whatever bannerList already holds.
        String content = client.new_get("index/getBanner", params);
        if (content != null) {
            try {
                JSONObject json = new JSONObject(content);
                NetHelper.NET(json);
                // Entries are appended, not replaced. The "data" field is parsed as a JSON array
                // of TehuiBrief, and a JSONException is only printed, which leaves the list
                // unchanged.
                owner.bannerList.addAll(JSON.parseArray(
                        json.getString("data"), TehuiBrief.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        owner.refreshUi();
    }
}
