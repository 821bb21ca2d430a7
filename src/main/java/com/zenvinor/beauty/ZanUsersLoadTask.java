/*
 * Fetches up to six users who zanned the diary, adds them to activity.imageList and then redraws
 * the thumbnails. Parsing runs off the UI thread, and the list itself is touched only in
 * onPostExecute.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.model.FollowUser;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that loads the users who zaned this diary.
 * Requests the first page, limited to 6 users.
 */
class ZanUsersLoadTask extends AsyncTask<Void, Void, Void> {

    final MiDailyDetailActivity activity;

    /**
     * Stays null if the request or parsing fails; it is written in doInBackground and read in
     * onPostExecute.
     */
    private List<FollowUser> loadedUsers;

    ZanUsersLoadTask(MiDailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpClient2 client = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        map.put("nid", activity.nid);
        // The request is always for the first page, and this task does not page further.
        map.put("page", 1 + "");
        map.put("limit", 6 + "");
        String url = "diary/getFromUserZan";
        String data = client.new_get(url, map);
        if (data != null) {
            try {
                JSONObject reader = new JSONObject(data);
                NetHelper.NET(reader);
                String res = reader.getString("data");
                // Parsed here; appended to whatever imageList already holds on the UI
                // thread.
                loadedUsers = JSON.parseArray(res, FollowUser.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (loadedUsers != null) {
            activity.imageList.addAll(loadedUsers);
        }
        // This runs even when nothing was loaded, so the thumbnails still match the list as it
        // stands.
        activity.loadThumbnails();
    }
}
