/*
 * Touch listener installed on share_root that returns true for every event, so touches on the
 * share area never reach the content behind it.
 */
package com.zenvinor.beauty.share;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchBlocker implements View.OnTouchListener {
    final ShareHelper panel;

    PanelTouchBlocker(ShareHelper sharePanel) {
        this.panel = sharePanel;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        return true;
    }
}
