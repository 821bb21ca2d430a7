/*
 * Loads the user's note categories page by page for the category list in DailyEditActivity, with
 * BaseListLoader running the request and feeding the list view. loadPage posts the user's uid and
 * the activity's page counter to "diary/getMyNoteCategory" and parses the "data" array into
 * TopicItem objects. onDataLoadedWithType advances that counter after a load.
 */
package com.zenvinor.beauty;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.TopicItem;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DailyCategoryLoader extends BaseListLoader<TopicItem> {

    final DailyEditActivity activity;

    public DailyCategoryLoader(DailyEditActivity activity, Context context, List<TopicItem> itemList,
                               RefreshListView listView, int page) {
        super(context, itemList, listView, page);
        this.activity = activity;
    }

    @Override
    protected List<TopicItem> loadPage(int page, String... params) {

        HttpClient2 client = new HttpClient2();

        Map<String, Object> map = new HashMap<String, Object>();

        map.put("uid", AppState.currentUser.getUid());
        // The page number comes from the activity's shared counter, not from the page argument.
        // Successive requests therefore depend on onDataLoadedWithType having incremented it.
        map.put("page", activity.page + "");

        String result = client.new_post("diary/getMyNoteCategory", map);

        if (result != null) {
            try {
                JSONObject obj = new JSONObject(result);

                NetHelper.NET(obj);

                String data = obj.getString("data");

                List<TopicItem> list = JSON.parseArray(data, TopicItem.class);

                return list;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Returns null when there is no response or the JSON fails to parse.
        return null;
    }

    @Override
    protected void onDataLoadedWithType(List<TopicItem> datas, int type) {

        // Advances the shared page counter so the next loadPage asks for the following page.
        activity.page++;
    }

    @Override
    protected void onDataLoaded(List<TopicItem> datas) {

    }
}
