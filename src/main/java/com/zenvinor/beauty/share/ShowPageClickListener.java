/*
 * Click handler for the share panel's page button, which slides the page keypad in through
 * PageNumberPad.showPage.
 */
package com.zenvinor.beauty.share;

import android.view.View;

class ShowPageClickListener implements View.OnClickListener {
    final ShareHelper panel;

    ShowPageClickListener(ShareHelper sharePanel) {
        this.panel = sharePanel;
    }

    @Override
    public void onClick(View v) {
        this.panel.pageKeypad.showPage();
    }
}
