/*
 * Keeps the order quantity in HuiSubmitOrderActivity within the order's limits after each edit,
 * and does nothing until orderInfo has loaded.
 */
package com.zenvinor.beauty;

import android.text.Editable;
import android.text.TextWatcher;

/**
 *
 *         描述：TextWatcher
 */
class QuantityTextWatcher implements TextWatcher {
    final HuiSubmitOrderActivity activity;

    QuantityTextWatcher(HuiSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.orderInfo != null) {
            // An emptied field is refilled with the minimum, and bindBackButton is not called on
            // that path.
            if (activity.numberEdit.getText().toString().equals("")) {// 输入框为空
                activity.numberEdit.setText(activity.orderInfo.getData().getMin_number());
            } else {// 输入完成
                // The text must parse as an int, or Integer.valueOf throws. Each setText below
                // fires the field's text watchers again with the new value.
                int editNumber = Integer.valueOf(activity.numberEdit.getText().toString());
                // 大于每单最大数量
                if (editNumber > Integer.valueOf(activity.orderInfo.getData().getPer_number()) && !"-1".equals(activity.orderInfo.getData().getPer_number())) {
                    // per_number "-1" skips the cap, but it is still parsed first, so it must be
                    // numeric. For example, per_number "5" with input 8 sets the field to 5.
                    activity.numberEdit.setText(activity.orderInfo.getData().getPer_number());
                }
                // 小于最小数量
                if (editNumber < Integer.valueOf(activity.orderInfo.getData().getMin_number())) {
                    activity.numberEdit.setText(activity.orderInfo.getData().getMin_number());
                }
                activity.bindBackButton();
            }
        }
    }

}
