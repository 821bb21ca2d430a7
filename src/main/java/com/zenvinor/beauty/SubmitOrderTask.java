/*
 * Submits the payment form for HuiConfirmOrderActivity. The worker thread builds the form with
 * setPayDataParams, posts it through apiHelper and parses the reply. A GroupOrder goes to
 * handPostToAliPay, a String is toasted as the server's message, null gives a generic error toast,
 * and any other type is ignored.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.model.GroupOrder;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

public class SubmitOrderTask extends AsyncTask<Void, Void, Object> {
    final HuiConfirmOrderActivity activity;

    public SubmitOrderTask(HuiConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Object doInBackground(Void... params) {
        HashMap<String, String> formdata = activity.setPayDataParams();
        String result = activity.apiHelper.APIZhiFuBaoPostToService(formdata);
        return activity.apiHelper.ParserZhiFuBaoPostToService(result);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result instanceof GroupOrder) {
            GroupOrder model = (GroupOrder) result;
            activity.handPostToAliPay(model);
        } else if (result instanceof String) {
            String msg = (String) result;
            ToastUtils.showCustomeToast(activity.context, msg);
        } else if (result == null) {
            ToastUtils.showCustomeToast(activity.context, "数据请求错误");
        }
    }
}
