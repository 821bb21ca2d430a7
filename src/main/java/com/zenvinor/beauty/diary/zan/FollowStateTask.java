/*
 * Loads whether the logged-in user follows followUser. It shows the spinner, posts sns/getstate
 * off the UI thread, copies the response's "follow" field into owner.followState, and then
 * redraws. After a null response or a JSON error, followState keeps its previous value, but
 * onPostExecute still runs and hides the spinner.
 */
package com.zenvinor.beauty.diary.zan;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.net.HttpClient2;

class FollowStateTask extends AsyncTask<Void, Void, Void> {
    final DetailController owner;
    private String followUser;

    FollowStateTask(DetailController owner, String followUser) {
        this.owner = owner;
        this.followUser = followUser;
    }

    @Override
    protected void onPreExecute() {
        owner.showLoading();
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpClient2 httpClient = new HttpClient2();
        Map<String, String> params1 = new HashMap<>();
        params1.put("followuser", followUser);
        if (owner.type == 0) {
            params1.put("type", "8");
        } else {
            params1.put("type", "10");
        }
        // AppState.currentUser must be set; DetailController.netInit only starts this task when it
        // is.
        params1.put("sessionid", AppState.currentUser.getSessionid());

        String response = httpClient.new_post("sns/getstate", params1);
        JSONObject json = null;
        if (null != response) {
            try {
                json = new JSONObject(response);
                NetHelper.NET(json);
                // This is written on the worker thread and read by refreshFollowView once
                // onPostExecute runs.
                owner.followState = json.getString("follow");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        owner.refreshFollowView();
    }
}
