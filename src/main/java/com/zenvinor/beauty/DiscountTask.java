/*
 * Redeems the voucher code from HuiDiscountActivity. The worker thread posts it to tehui/voucher,
 * stores the reply's state and notice on the activity, and returns either the parsed CreditItem or
 * the notice text. onPostExecute then hands the credit's id and amount back to the caller and
 * closes, or toasts the notice, or toasts a generic error.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.model.CreditItem;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountTask extends AsyncTask<Void, Void, Object> {
    final HuiDiscountActivity activity;

    public DiscountTask(HuiDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        Object responseData = null;
        Map<String, String> map = new HashMap<String, String>();
        map.put("voucher", activity.code);
        HttpClient2 instance = new HttpClient2();
        String new_post = instance.new_post("tehui/voucher", map);
        // A null body means the request failed, so returning null leads to the generic error
        // toast.
        if (new_post == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(new_post);
            activity.couponName = jsonObject.getString("state");
            activity.couponType = jsonObject.getString("notice");

            // Only state "000" carries a usable data object; any other state returns the notice so
            // the user sees the server's message. If the state or notice key is missing, getString
            // throws before the result is set, so the result stays null.
            if ("000".equals(activity.couponName)) {
                activity.coupon = JSON.parseObject(jsonObject.getString("data"), CreditItem.class);
                responseData = activity.coupon;
            } else {
                responseData = activity.couponType;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseData;
    }

    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if (o instanceof CreditItem) {
            CreditItem creditItem = (CreditItem) o;
            Intent intent = new Intent();
            intent.putExtra("card_id", creditItem.getId());
            intent.putExtra("discount", creditItem.getCredit());
            // The card id and discount are sent as intent extras under RESULT_CANCELED, so the
            // caller must read those extras for that result code.
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();
        } else if (o instanceof String) {
            String message = (String) o;
            Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
        } else if (o == null) {
            Toast.makeText(activity.context, "数据请求错误", Toast.LENGTH_LONG).show();
        }
    }
}
