/*
 * Click handler for a consult cell other than the last, which passes that cell's TextView to the
 * activity's setTags.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;
import android.widget.TextView;

class TagClickListener implements View.OnClickListener {
    final ConsultAdapter owner;

	private TextView textView;

	public TagClickListener(ConsultAdapter owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
		owner.consultActivity.setTags(textView);
	}
}
