package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that loads the total comment page count for a diary.
 * Results are set on the activity's data loader for pagination use.
 */
class CommentPageSizeTask extends AsyncTask<String, Void, Void> {

    final MiDailyDetailActivity activity;
    private String pageSize;

    CommentPageSizeTask(MiDailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
        HttpClient2 client = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        map.put("nid", activity.nid);
        String url = "diary/getCommentListPageSize";
        String data = client.new_get(url, map);
        if (data != null) {
            try {
                JSONObject reader = new JSONObject(data);
                NetHelper.NET(reader);
                // This endpoint returns an object under data, not an array.
                JSONObject jo = reader.getJSONObject("data");
                pageSize = jo.getString("page_size");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Only apply a non-empty page size
        if (pageSize != null && !"".equals(pageSize)) {
            activity.dataLoader.setMaxPage(Integer.valueOf(pageSize));
        }
    }
}
