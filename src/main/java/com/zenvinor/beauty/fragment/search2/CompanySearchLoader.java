/*
 * Fetches one page of hospital search results for the owning InsSearchFragment and fades its views
 * according to the result. loadPage builds the request from the owner's keyword and page counter,
 * and onDataLoadedWithType advances that counter. onDataLoaded swaps the progress view for either
 * the list or the empty tip.
 */
package com.zenvinor.beauty.fragment.search2;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.HospitalSummary;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CompanySearchLoader extends BaseListLoader<HospitalSummary> {

    final InsSearchFragment owner;

    public CompanySearchLoader(InsSearchFragment owner, Context context, List list, RefreshListView listView, int style) {
        super(context, list, listView, style);
        this.owner = owner;
    }

    @Override
    protected List<HospitalSummary> loadPage(int page, String... sort) {
        // Stays null when the response is null or fails to parse, so the caller gets null rather
        // than an empty list.
        List<HospitalSummary> list = null;

        HttpClient2 httpClient = new HttpClient2();

        Map<String, String> map = new HashMap<String, String>();
        map.put("company", owner.keyword);
        // The request uses owner.page, not the page argument. For example, if the owner holds 3,
        // page=3 is sent whatever the base class passes in.
        map.put("page", owner.page + "");

        String obj = httpClient.new_get("yiyuan/search", map);

        JSONObject jsonObject;
        if (obj != null) {
            try {
                jsonObject = new JSONObject(obj);
                // The whole response object goes to NetHelper.NET before the data array is read
                // from it.
                NetHelper.NET(jsonObject);
                list = JSON.parseArray(jsonObject.getString("data"), HospitalSummary.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    protected void onDataLoadedWithType(List<HospitalSummary> list, int whatType) {
        // Advancing the shared counter makes the next loadPage ask for the following page; for
        // example, 1 becomes 2.
        owner.page++;
    }

    @Override
    protected void onDataLoaded(List<HospitalSummary> list) {
        // Null and empty both count as no results and show the tip view; the progress view fades
        // out in every case.
        if (list == null || list.size() == 0) {
            View tipsText = owner.view.findViewById(R.id.et_progress);
            tipsText.startAnimation(new FadeInAnim().getAnim(tipsText));
        } else {
            View doctorList = owner.view.findViewById(R.id.lv_topics);
            doctorList.startAnimation(new FadeInAnim().getAnim(doctorList));
        }
        View progressWheel = owner.view.findViewById(R.id.ll_progress);
        progressWheel.startAnimation(new FadeOutAnim().getAnim(progressWheel));
    }
}
