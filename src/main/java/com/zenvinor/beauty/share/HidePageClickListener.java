/*
 * Click handler for the keypad's cancel button, which slides the keypad away through
 * PageNumberPad.hidePage without reporting any page.
 */
package com.zenvinor.beauty.share;

import android.view.View;

class HidePageClickListener implements View.OnClickListener {
    final PageNumberPad pad;

    HidePageClickListener(PageNumberPad pageNumberPad) {
        this.pad = pageNumberPad;
    }

    @Override
    public void onClick(View v) {
        this.pad.hidePage();
    }
}
