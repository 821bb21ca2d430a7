/*
 * Loads the detail data for huiId on a worker thread and parses it with the activity's dataHelper.
 * A HashMap result goes to handlerUIChange, a String is shown as a toast, null shows a generic
 * error toast, and any other type is ignored.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

public class ProductDetailLoadTask extends AsyncTask<Void, Void, Object> {
    final HuiProdcutDetailActivity activity;

    public ProductDetailLoadTask(HuiProdcutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Object doInBackground(Void... params) {
        String detailAPIDataResult = activity.dataHelper.APIHuiDetail(activity.huiId);
        return activity.dataHelper.ParserHuiDetailMoreData(detailAPIDataResult);
    }

    @Override
    protected void onPostExecute(Object resultObject) {
        super.onPostExecute(resultObject);
        // The test is for HashMap itself, so any other Map type falls through without being
        // handled.
        if (resultObject instanceof HashMap) {
            activity.handlerUIChange(resultObject);
        } else if (resultObject instanceof String) {
            String msg = (String) resultObject;
            ToastUtils.showCustomeToast(activity.context, msg);
        } else if (resultObject == null) {
            ToastUtils.showCustomeToast(activity.context, "数据请求错误");
        }

    }
}
