/*
 * Loads an existing order for HuiConfirmOrderActivity by existingPayId and shows it. The worker
 * thread copies the order fields from the reply's data object onto the activity and builds an
 * express item when an express name is present; it returns the state code. onPostExecute reads
 * those same activity fields to fill the views. For any state other than "000", or after a parse
 * error, it toasts the server's notice or a default retry message.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvinor.beauty.model.RelatedItem;
import com.zenvinor.beauty.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadOrderTask extends AsyncTask<Void, Void, Object> {
    private String state;
    /**
     * This is the default toast text; a non-"000" reply that carries a notice replaces it.
     */
    private String errorMessage = "数据请求错误,请重试...";

    final HuiConfirmOrderActivity activity;

    public LoadOrderTask(HuiConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Object doInBackground(Void... params) {
        String result = activity.apiHelper.APIOrderListActivityToPay
                (activity.existingPayId);
        try {
            JSONObject jsonObject = new JSONObject(result);
            state = jsonObject.getString("state");
            // Only state "000" fills the order. A missing data field clears state below, so a
            // partially filled order is not shown.
            if ("000".equals(state)) {
                // fill order fields from data
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                activity.payId = dataJsonObject.getString("pay_id");
                activity.price = dataJsonObject.getString("price");
                activity.quantity = dataJsonObject.getString("quantity");
                activity.jifen = dataJsonObject.getString("jifen");
                activity.goodsName = dataJsonObject.getString("title");
                activity.allPrice = dataJsonObject.getString("total");
                activity.orderNote = dataJsonObject.getString("credit");
                activity.origin = dataJsonObject.getString("origin");
                // These three fields are cleared on every successful load and are not read from
                // the reply.
                activity.id = null;
                activity.addressId = null;
                activity.tel = null;
                String expressName = dataJsonObject.getString("express_name");
                // getString returns a JSON null as the text "null", so that text and an empty name
                // both mean no express delivery; deliveryType and express then keep their previous
                // values.
                if (expressName != null && !"null".equals(expressName) && !"".equals(expressName)) {
                    activity.deliveryType = "express";
                    activity.express = new RelatedItem();
                    activity.express.setName(expressName);
                    activity.express.setRelate_data(dataJsonObject.getString("fare"));
                }
            } else {
                if (jsonObject.has("notice")) {
                    errorMessage = jsonObject.getString("notice");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing state sends onPostExecute to the toast, which then shows the default
            // errorMessage, because the notice is read only in the non-"000" branch.
            state = null;
        }
        return state;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // This tests the state field set by the worker thread; the value passed in is the same
        // string.
        if ("000".equals(state)) {
            if ("express".equals(activity.deliveryType)) {
                activity.findViewById(R.id.ll_express).setVisibility(View.VISIBLE);
                if (activity.express != null) {
                    TextView expressView = (TextView) activity.findViewById(R.id.tv_express);
                    expressView.setText(activity.express.getName());
                    TextView fareView = (TextView) activity.findViewById(R.id.tv_fare);
                    fareView.setText(activity.express.getRelate_data());
                }
            }
            // jifen must be a whole number, or Integer.valueOf throws here. It is scaled by 0.01
            // and shown to two decimals, so "250" becomes orderDesc "2.50".
            activity.orderDesc = String.format("%.2f", Integer.valueOf(activity.jifen) * 0.01f);
            TextView jifenEdit = (TextView) activity.findViewById(R.id.iv_jifen);
            jifenEdit.setText(activity.orderDesc);

            // Caps the points at the order total. With allPrice "1.99" and jifen "250", jifen
            // becomes "199" and orderDesc becomes "1.99". iv_jifen, set above, keeps the uncapped
            // text, while tvJifen below shows the capped jifen.
            if (Float.valueOf(activity.orderDesc) > Float.valueOf(activity.allPrice)) {
                activity.jifen = String.format("%d", (int) (Float.valueOf(activity.allPrice) * 100));
                activity.orderDesc = String.format("%.2f", Integer.valueOf(activity.jifen) * 0.01f);
            }
            // orderNote comes from the data's credit field. When it is set, the voucher row is
            // replaced by the discount type label with the note in tv_use, and the credit-minus
            // row is disabled.
            if (activity.orderNote != null) {
                activity.findViewById(R.id.rl_dikouquan_type).setVisibility(View.GONE);
                activity.findViewById(R.id.tv_discount_type).setVisibility(View.VISIBLE);
                TextView creditView= (TextView) activity.findViewById(R.id.tv_use) ;
                creditView.setText(activity.orderNote);
                activity.findViewById(R.id.rl_minus_credit).setEnabled(false);
            }
            // 已有订单时，用积分不可修改
            if (activity.existingPayId != null && !activity.existingPayId.equals("") && !activity.existingPayId.equals("null")) {
                // This runs only for a real existing pay id; empty text and the text "null" count
                // as no order. The points field is then fixed at the loaded jifen, and the origin
                // text is shown.
                EditText jifenView = (EditText) activity.findViewById(R.id.et_jifen);
                jifenView.setText(activity.jifen);
                jifenView.setEnabled(false);
                TextView originView = (TextView) activity.findViewById(R.id.tv_origin);
                originView.setText(activity.origin);
            }

            // load textview
            activity.tvGoodsName.setText(activity.goodsName);
            activity.tvSinglePrice.setText(activity.price);
            activity.tvNum.setText(activity.quantity);
            activity.tvAllPrice.setText(activity.allPrice);
            activity.tvJifen.setText(activity.jifen);
            activity.tvPayAmount.setText(activity.allPrice);
        } else {
            ToastUtils.showCustomeToast(activity.context, errorMessage);
        }
    }
}
