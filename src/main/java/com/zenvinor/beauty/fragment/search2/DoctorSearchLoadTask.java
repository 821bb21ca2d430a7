/*
 * Loads one page of doctor search results and updates the fragment when it arrives. loadPage sends
 * the keyword as "name", a fixed "utype" of "2" and the current page to doctor/search, then parses
 * the response's "data" field into StaffInfo objects. onDataLoadedWithType advances fragment.page.
 * onDataLoaded fades out the progress panel and fades in either the list or the empty-state
 * container.
 */
package com.zenvinor.beauty.fragment.search2;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.StaffInfo;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DoctorSearchLoadTask extends BaseListLoader<StaffInfo> {
    final DoctorSearchFragment fragment;

    public DoctorSearchLoadTask(DoctorSearchFragment fragment, Context context, List<StaffInfo> list, RefreshListView
            listView, int type) {
        super(context, list, listView, type);
        this.fragment = fragment;
    }

    @Override
    protected List<StaffInfo> loadPage(int type, String... params) {
        // Returned as null when no response arrives or JSON parsing fails.
        List<StaffInfo> list = null;
        HttpClient2 client = new HttpClient2();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("name", fragment.keyword);
        parameters.put("utype", "2");
        // Read at request time, so a page advanced by an earlier load is what gets requested.
        parameters.put("page", fragment.page + "");
        String result = client.new_get("doctor/search", parameters);
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                NetHelper.NET(json);
                list = JSON.parseArray(json.getString("data"), StaffInfo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    protected void onDataLoadedWithType(List<StaffInfo> data, int refreshType) {
        // After page 1 loads, page becomes 2 and the next scroll load requests page 2.
        fragment.page++;
    }

    @Override
    protected void onDataLoaded(List<StaffInfo> data) {

        // A null or empty result shows et_progress, which holds the footer that
        // DoctorSearchFragment added.
        if (data == null || data.size() == 0) {
            View etProgress = fragment.view.findViewById(R.id.et_progress);
            etProgress.startAnimation(new FadeInAnim().getAnim(etProgress));
        } else {
            View lvTopics = fragment.view.findViewById(R.id.lv_topics);
            lvTopics.startAnimation(new FadeInAnim().getAnim(lvTopics));
        }

        // ll_progress fades out whether or not results came back.
        View ldProgress = fragment.view.findViewById(R.id.ll_progress);
        ldProgress.startAnimation(new FadeOutAnim().getAnim(ldProgress));

    }

}
