/*
 * Shows the string passed in the intent extra named test in the layout's text view.
 */
package com.zenvinor.beauty;

import android.os.Bundle;
import android.widget.TextView;

public class TestActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_activity);
		((TextView) findViewById(R.id.text))
				.setText(getIntent().getStringExtra("test"));
	}
}
