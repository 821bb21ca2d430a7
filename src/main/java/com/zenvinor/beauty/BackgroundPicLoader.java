/*
 * Pages through the diary background images shown in MiDailyPicActivity's grid. GridLoadTask's
 * loadPage fetches one page for the activity's ncId and current page number. Afterwards
 * onDataLoadedWithType advances activity.page, and onDataLoaded fades the grid in and the loading
 * indicator out. The page counter lives on the activity, so every loader created for that activity
 * reads and advances the same counter.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.LoadableImage;
import com.zenvinor.beauty.nav.GridLoadTask;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.widget.DownToRefreshGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loader for diary background images (cover image selection).
 * Extends GridLoadTask for grid view pagination.
 */
class BackgroundPicLoader extends GridLoadTask<LoadableImage> {

    /**
     * The loader reads ncId, page and the views from this activity, and writes page back to it.
     */
    final MiDailyPicActivity activity;

    public BackgroundPicLoader(MiDailyPicActivity activity,
                               Context context, List data, DownToRefreshGridView listView, int direction) {
        super(context, data, listView, direction);
        this.activity = activity;
    }

    /**
     * The direction argument does not change the request, since every call asks for activity.page.
     * A logged-in user is required because the session id is read from AppState.currentUser
     * without a null check.
     */
    @Override
    protected List<LoadableImage> loadPage(int direction, String... params) {
        HttpClient2 client = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        map.put("ncid", activity.ncId);
        map.put("page", "" + activity.page);
        map.put("sessionid", AppState.currentUser.getSessionid());

        String url = "diary/getDiaryBackgroundList";
        String data = client.new_get(url, map);
        List<LoadableImage> dailyList = null;
        // This returns null when the request gives no body or the JSON has no data string.
        // GridLoadTask then decides what an empty result means.
        if (data != null) {
            try {
                JSONObject reader = new JSONObject(data);
                NetHelper.NET(reader);
                String res = reader.getString("data");
                dailyList = JSON.parseArray(res, LoadableImage.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dailyList;
    }

    @Override
    protected void onDataLoadedWithType(List<LoadableImage> result, int direction) {
        // This runs after a page loads, so the next call asks for the following page. For example,
        // loading page 1 moves the counter to 2.
        activity.page++;
    }

    @Override
    protected void onDataLoaded(List<LoadableImage> data) {
        // Show grid view with fade-in animation
        View iv = activity.findViewById(R.id.pic_list);
        iv.startAnimation(new FadeInAnim().getAnim(iv));
        // Hide loading indicator
        View loading = activity.findViewById(R.id.native_loading_ll);
        loading.startAnimation(new FadeOutAnim().getAnim(loading));
    }
}
