/*
 * Click handler for the share panel's cancel button. It starts ShareHelper's exit animation on
 * share_panel, and that animation carries its own end listener set in createExitAnimation.
 */
package com.zenvinor.beauty.share;

import android.view.View;

import com.zenvinor.beauty.R;

class HidePanelClickListener implements View.OnClickListener {
    final ShareHelper panel;

    HidePanelClickListener(ShareHelper sharePanel) {
        panel = sharePanel;
    }

    @Override
    public void onClick(View arg0) {
        ((View) panel.activity.findViewById(R.id.share_panel))
                .startAnimation(panel
                        .createExitAnimation());
    }
}
