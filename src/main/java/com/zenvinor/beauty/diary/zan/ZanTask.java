/*
 * Toggles an item's isZan state on the server and copies the outcome into the item. onPreExecute
 * sets the listener's loading flag and swaps the zan icon for the loading view. doInBackground
 * posts the item id, session id and type, then keeps the reply's state and data.zan. onPostExecute
 * clears the flag and applies the change only for state "000", then refreshes the helper and
 * passes the item to the callback if one is set.
 */
package com.zenvinor.beauty.diary.zan;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ZanTask extends AsyncTask<Void, Void, Void> {
    final ZanClickListener2 clickListener;
    private String state;
    private String zanCount;

    ZanTask(ZanClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onPreExecute() {
        // loading is set on the UI thread before the request starts and cleared in onPostExecute,
        // so it covers the whole request.
        clickListener.loading = true;
        // 隐藏赞的按钮，并显示加载动画
        clickListener.owner.hiddenView.setVisibility(View.VISIBLE);
        clickListener.owner.zanIcon.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpClient2 hc = new HttpClient2();
        Map<String, String> is_param = new HashMap<String, String>();
        is_param.put("nid", clickListener.owner.item.getMyId());
        is_param.put("sessionid", AppState.currentUser.getSessionid());
        is_param.put("type", clickListener.owner.type);

        NetHelper.NET_MAP(is_param);

        String result = null;
        // Any isZan other than "1", null included, counts as not set and sends the add request;
        // "1" sends the cancel request.
        if (!"1".equals(clickListener.owner.item.getIsZan())) {
            result = hc.new_post("diary/addZan", is_param);
        } else {
            result = hc.new_post("diary/cancelZan", is_param);
        }
        // state is read before data, so a reply with a state but no data.zan leaves zanCount null.
        // A null reply or a parse error leaves both null, and onPostExecute then changes nothing
        // in the item.
        if (result != null) {
            Log.d("result", result);
            try {
                JSONObject json = new JSONObject(result);
                NetHelper.NET(json);
                state = json.getString("state");
                JSONObject jobject = json.getJSONObject("data");
                zanCount = jobject.getString("zan");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        clickListener.loading = false;
        // 根据state判断是否操作成功，然后修改数据
        if ("000".equals(state)) {
            // 切换点赞状态，赞的数量以服务器返回为准
            if ("1".equals(clickListener.owner.item.getIsZan())) {
                // For example, an item with isZan "1" and a reply with state "000" and data.zan
                // "4" ends with isZan "0" and a zan count of "4".
                clickListener.owner.item.setIsZan("0");
            } else {
                clickListener.owner.item.setIsZan("1");
            }
            clickListener.owner.item.setZanNum(zanCount);
        }
        // 显示点赞按钮，隐藏动画
        clickListener.owner.refresh();

        // The callback runs whether or not the request succeeded, so after a failure it receives
        // the item unchanged.
        if (clickListener.callback != null) {
            clickListener.callback.dealDataSuccess(clickListener.owner.item);
        }
    }
}
