/*
 * Loads the order configuration for orderId on a worker thread through loadingHelper. A
 * ConfigResult is stored in orderInfo and shown by fillOrderInfo. A String is toasted and closes
 * the activity. Anything else, null included, toasts a retry message and leaves the activity open.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.model.ConfigResult;
import com.zenvinor.beauty.util.ToastUtils;

public class SubmitOrderTask2 extends AsyncTask<Void, Void, Object> {
    final HuiSubmitOrderActivity activity;

    public SubmitOrderTask2(HuiSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Object doInBackground(Void... params) {
        String configApiDataResult = activity.loadingHelper.APISubmitOrder(activity.orderId);
        return activity.loadingHelper.ParserSubmitOrder(configApiDataResult);
    }

    @Override
    protected void onPostExecute(Object resultObject) {
        super.onPostExecute(resultObject);

        if (resultObject instanceof ConfigResult) {
            // Setting orderInfo also lets QuantityTextWatcher start enforcing the quantity limits;
            // it does nothing while orderInfo is null.
            activity.orderInfo = (ConfigResult) resultObject;
            activity.fillOrderInfo(activity.orderInfo);
        } else if (resultObject instanceof String) {
            String msg = (String) resultObject;
            ToastUtils.showCustomeToast(activity.context, msg);
            activity.finish();
        } else {
            ToastUtils.showCustomeToast(activity.context, "数据请求错误，请重试...");
        }
    }
}
