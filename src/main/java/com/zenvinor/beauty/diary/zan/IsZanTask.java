/*
 * Fetches an item's isZan value for the signed-in session and applies it to the item and the view.
 * onPreExecute shows the loading view and hides the zan icon. doInBackground sends the session id,
 * the item's id and the owner's type to diary/isZan, then reads data.isZan from the reply.
 * onPostExecute runs on the UI thread, writes that value into the item, refreshes the LikeHelper
 * and shows its container.
 */
package com.zenvinor.beauty.diary.zan;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class IsZanTask extends AsyncTask<Void, Void, Void> {

    private String isZan;
    final LikeHelper owner;

    public IsZanTask(LikeHelper likeHelper) {
        this.owner = likeHelper;
    }

    @Override
    protected void onPreExecute() {
        // 隐藏点赞按钮，显示加载动画
        owner.hiddenView.setVisibility(View.VISIBLE);
        owner.zanIcon.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params) {

        HttpClient2 hc = new HttpClient2();

        Map<String, String> is_param = new HashMap<String, String>();
        is_param.put("sessionid", AppState.currentUser.getSessionid());
        is_param.put("nid", owner.item.getMyId());
        is_param.put("type", owner.type);

        String result = hc.new_get("diary/isZan", is_param);
        // With no reply or a parse error, isZan stays null, and onPostExecute still writes that
        // null into the item.
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                NetHelper.NET(json);
                JSONObject jobject = json.getJSONObject("data");
                isZan = jobject.getString("isZan");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        owner.item.setIsZan(isZan);
        owner.refresh();
        // 显示赞按钮
        owner.container.setVisibility(View.VISIBLE);
    }
}
