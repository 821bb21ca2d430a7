/*
 * Likes or unlikes the item based on its current isZan, then redraws it. While the request runs,
 * busy on the click listener blocks more taps and the progress view replaces the icon. The state
 * flips locally only when the server returns state "000", and the count is then taken from
 * data.zan; any other outcome just redraws the old state.
 */
package com.zenvinor.beauty.diary.zan;

import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.net.HttpClient2;

/**
 * 切换点赞状态的任务类
 */
class ZanToggleTask extends AsyncTask<Void, Void, Void> {
    final ZanClickListener owner;
    private String resultState;
    private String newZanCount;

    ZanToggleTask(ZanClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        owner.busy = true;
        this.owner.owner.progressView.setVisibility(View.VISIBLE);
        this.owner.owner.zanIcon.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestZan(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        handleResult(aVoid);
    }

    protected Void requestZan(Void... params) {
        HttpClient2 httpClient = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        map.put("contentid", this.owner.owner.zanItem.getWeibo_id());
        map.put("sessionid", AppState.currentUser.getSessionid());
        map.put("type", "topic");

        NetHelper.NET_MAP(map);
        String json;
        // Any value other than "1", null included, counts as not liked and sends addzan.
        if (!"1".equals(this.owner.owner.zanItem.getIsZan()))
            json = httpClient.new_get("topic/addzan", map);
        else
            json = httpClient.new_get("topic/unzan", map);

        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                NetHelper.NET(object);

                resultState = object.getString("state");

                JSONObject dataObject = object.getJSONObject("data");
                newZanCount = dataObject.getString("zan");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void handleResult(Void result) {
        // Cleared before the redraw, so a new tap is accepted after a failure too.
        owner.busy = false;

        // For example, isZan "0" with state "000" and data.zan "12" becomes isZan "1" with count
        // "12"; a null response or parse failure leaves resultState null, so nothing changes.
        if ("000".equals(resultState)) {
            if ("1".equals(owner.owner.zanItem.getIsZan()))
                owner.owner.zanItem.setIsZan("0");
            else
                owner.owner.zanItem.setIsZan("1");

            owner.owner.zanItem.setZanNum(newZanCount);
        }
        owner.owner.refreshState();
        if (owner.callback != null)
            owner.callback.dealDataSuccess(owner.owner.zanItem);

    }
}
