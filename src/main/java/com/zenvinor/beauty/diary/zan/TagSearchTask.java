/*
 * Runs one keyword search for TagSearchPanel. onPreExecute empties the result rows on the UI
 * thread and, for tag search, adds an "add a tag" row first. doInBackground picks the endpoint and
 * query key from the panel's type and parses the JSON array into CompanyInfo objects, and
 * onPostExecute appends them after any such row. Type 3 and unknown types send no request.
 */
package com.zenvinor.beauty.diary.zan;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.CompanyInfo;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

class TagSearchTask extends AsyncTask<String, List<CompanyInfo>, List<CompanyInfo>> {
    final TagSearchPanel owner;
    private String keyword;

    public TagSearchTask(TagSearchPanel owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    protected void onPreExecute() {
        this.owner.tagItems.clear();
        if (this.owner.type == 4) {
            CompanyInfo companyInfo = new CompanyInfo();
            // This row is always at position 0, which SearchItemClickListener relies on when it
            // strips the prefix.
            companyInfo.setName("添加一个标签：" + this.keyword);
            this.owner.tagItems.add(companyInfo);
        }
        ((BaseAdapter) owner.resultList.getAdapter()).notifyDataSetChanged();
    }

    @Override
    protected List<CompanyInfo> doInBackground(String... params) {
        HttpClient2 httpClient = new HttpClient2();
        Map<String, String> map = new HashMap<String, String>();
        String json = null;

        switch (this.owner.type) {
            case 1:
                map.put("yy", keyword);
                json = httpClient.new_get("yiyuan/jsearch", map);
                break;
            case 2:
                map.put("ys", keyword);
                json = httpClient.new_get("doctor/jsearch", map);
                break;
            case 3:
                break;
            case 4:
                map.put("xm", keyword);
                json = httpClient.new_get("items/jsearch", map);
                break;
        }

        if (json != null) {
            try {
                // The org.json parse gives the array to NetHelper.NET, and on malformed text it
                // throws the JSONException caught below, so the task returns null.
                NetHelper.NET(new JSONArray(json));
                List<CompanyInfo> list = JSON.parseArray(json, CompanyInfo.class);
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<CompanyInfo> tagItems) {
        refreshList(tagItems);
    }

    protected void refreshList(List<CompanyInfo> tagItems) {
        // Null means no request or a failed parse; the list then keeps only the rows from
        // onPreExecute.
        if (tagItems != null) {
            this.owner.tagItems.addAll(tagItems);
            ((BaseAdapter) owner.resultList.getAdapter()).notifyDataSetChanged();
        }
    }

}
