/*
 * Click handler for the last consult cell; it opens the origin picker through the activity's
 * pageHelper with the current tagText and a callback for the result.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

class ConsultOriginClickListener implements View.OnClickListener {
    final ConsultAdapter owner;

	ConsultOriginClickListener(ConsultAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		owner.consultActivity.pageHelper.showOrigin(0,
				new OriginCompleteCallback(this), true, owner.tagText);
	}
}
