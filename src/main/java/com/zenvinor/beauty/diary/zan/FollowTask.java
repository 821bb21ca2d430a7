/*
 * Toggles the follow relation for owner.followUser. It shows the spinner, posts to one of two
 * endpoints depending on the current state, and reads the response's "state" code. Only a success
 * code flips owner.followState before the button is redrawn.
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

class FollowTask extends AsyncTask<Void, Void, Void> {
    final DetailController owner;
    /**
     * Stays null when the response is null or fails to parse, which leaves followState unchanged.
     */
    private String state;

    FollowTask(DetailController owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        owner.showLoading();
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpClient2 httpClient = new HttpClient2();
        Map<String, String> params1 = new HashMap<>();
        params1.put("followuser", owner.followUser);
        if (owner.type == 0) {
            params1.put("type", "8");
        } else {
            params1.put("type", "10");
        }
        params1.put("sessionid", AppState.currentUser.getSessionid());
        NetHelper.NET_MAP(params1);

        String response;
        // State "1" (already following) posts sns/plus. Any other state posts sns/add.
        if ("1".equals(owner.followState)) {
            response = httpClient.new_post("sns/plus", params1);
        } else {
            response = httpClient.new_post("sns/add", params1);
        }
        JSONObject json = null;
        if (null != response) {
            try {
                json = new JSONObject(response);
                NetHelper.NET(json);
                state = json.getString("state");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Only "000" counts as success. For example, followState "0" plus "000" becomes "1" and
        // the button shows the followed label. Any other code redraws the old state.
        if ("000".equals(state)) {
            owner.followState = "1".equals(owner.followState) ? "0" : "1";
        }

        owner.refreshFollowView();
    }
}
