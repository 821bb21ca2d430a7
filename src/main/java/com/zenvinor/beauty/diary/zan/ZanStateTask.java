/*
 * Asks the server whether the current user has liked the item, then redraws it. onPreExecute puts
 * the progress view in place of the icon, and the request runs on a worker thread and keeps the
 * iszan value in a field. onPostExecute writes that value into the ZanItem, calls refreshState and
 * makes the container visible.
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

class ZanStateTask extends AsyncTask<Void, Void, Void> {
    final ProfileHelper owner;
    private String isZan;

    public ZanStateTask(ProfileHelper owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        this.owner.progressView.setVisibility(View.VISIBLE);
        this.owner.zanIcon.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestIsZan(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        handleIsZan(aVoid);
    }

    protected Void requestIsZan(Void... params) {
        HttpClient2 httpClient = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        map.put("sessionid", AppState.currentUser.getSessionid());
        map.put("contentid", this.owner.zanItem.getWeibo_id());

        String json = httpClient.new_get("topic/iszan", map);

        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                NetHelper.NET(object);

                // On a null response or a parse error isZan stays null, which refreshState draws
                // as not liked.
                isZan = object.getString("iszan");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    protected void handleIsZan(Void result) {
        owner.zanItem.setIsZan(isZan);
        owner.refreshState();
        // The container is shown after the check whatever its outcome.
        this.owner.container.setVisibility(View.VISIBLE);
    }
}
