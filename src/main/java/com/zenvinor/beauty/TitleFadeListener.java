/*
 * Completes the category title swap started by DailyCategoryClickListener. When the 200 ms
 * fade-out ends, it sets the title to the activity's solidTag and fades it back in over 200 ms.
 */
package com.zenvinor.beauty;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

class TitleFadeListener implements Animation.AnimationListener {

    private final TextView titleView;
    final DailyCategoryClickListener owner;

    TitleFadeListener(DailyCategoryClickListener owner, TextView titleText) {

        this.owner = owner;
        this.titleView = titleText;

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // The text is set here, not at click time, so the old name stays on screen until it has
        // fully faded.
        titleView.setText(owner.activity.solidTag);
        AlphaAnimation animationIn = new AlphaAnimation(0f, 1f);
        animationIn.setDuration(200);
        titleView.startAnimation(animationIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
