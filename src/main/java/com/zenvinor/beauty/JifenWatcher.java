/*
 * Watches the points field on the order screen. When the field is empty it shows the maximum
 * usable points and their cash value. Otherwise it caps the entered amount at that maximum and
 * shows the points and money used. In every case it then recomputes the order total.
 */
package com.zenvinor.beauty;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class JifenWatcher implements TextWatcher {
	JifenWatcher(HuiConfirmOrderActivity activity)
	{
		this.activity = activity;
	}
	final HuiConfirmOrderActivity activity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = activity.etJifen.getText().toString().trim();
		// The maximum is computed before the branch because both the empty case and the capping
		// use it.
		int maxJifenInt = activity.calcMaxJifen();
		if ("".equals(str)) {
			activity.tvTotal.setText("可使用");
			TextView tvAvailableJifen = (TextView) activity
					.findViewById(R.id.tv_available_jifen);
			tvAvailableJifen.setText(String.valueOf(maxJifenInt));
			TextView tvAvailableJifenMoney = (TextView) activity
					.findViewById(R.id.tv_available_jifen_money);
			// 100积分=1元
			tvAvailableJifenMoney.setText(String.format("%.2f",
					0.01f * maxJifenInt));

		} else {
			activity.tvTotal.setText("使用");

			int inputJifen;
			try {
				inputJifen = Integer.valueOf(str);// 输入的积分
			} catch (NumberFormatException e) {
				// Non-numeric text, or a number too large for an int such as "99999999999",
				// becomes Integer.MAX_VALUE, so it always takes the capping branch.
				inputJifen = Integer.MAX_VALUE;
			}

			// For example, with a maximum of 1000, typing 250 shows 2.50, while typing 5000
			// rewrites the field to 1000 and shows 10.00.
			if (inputJifen <= maxJifenInt) {// 如果输入的积分不超过可用的积分
				activity.tvJifen.setText(str);
				activity.tvJifenMoney
						.setText(String.format("%.2f", 0.01f * inputJifen));
			} else {
				activity.etJifen.setText(String.valueOf(maxJifenInt));
				// Moves the cursor to the end of the rewritten text so that further typing appends
				// to it.
				activity.etJifen.setSelection(activity.etJifen.getText()
						.toString().length());
				activity.tvJifen.setText(String.valueOf(maxJifenInt));
				activity.tvJifenMoney.setText(String.format("%.2f",
						0.01f * maxJifenInt));
			}
		}

		// Runs on every edit, after the points labels above have been set.
		activity.updateTotal();

	}

}
