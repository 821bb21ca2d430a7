/*
 * Builds the view animations used by the hint overlay and tag views: horizontal slides that span
 * the parent's width, fades, and combined fade-and-lift sets. The "in" builders set the view
 * VISIBLE as soon as they are called. The other builders leave visibility alone and instead attach
 * a listener that is handed the relevant view or views. Callers start the returned animation
 * themselves, for example HintTouchListener chains a focus-out on one text view with a delayed
 * focus-in on another.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
    /**
     * Starts one full parent width to the left (fromX -1 relative to the parent) and decelerates
     * to the view's own place over 500 ms. startOffset delays the start, so HintTouchListener
     * passes 100 to let the outgoing slide begin first.
     */
    public static Animation getFocusInAnim(View view, long startOffset) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(500);
        animation.setStartOffset(startOffset);
        animation.setInterpolator(new DecelerateInterpolator(1f));
        return animation;
    }

    /**
     * Moves the view one parent width to the right over 500 ms. Both view and nextView go to
     * FocusOutAnimListener; HintTouchListener passes null for nextView on the first step and the
     * overlay on the second.
     */
    public static Animation getFocusOutAnim(View view, View nextView) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new FocusOutAnimListener(view, nextView));
        return animation;
    }

    /**
     * Fades from transparent to opaque in 200 ms. The listener receives baseView, not the view
     * being faded.
     */
    public static AlphaAnimation getAlphaInAnimation(View view, View baseView) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(200);
        anim.setAnimationListener(new AlphaInAnimListener(baseView));
        return anim;
    }

    /**
     * Fades out in 200 ms without touching visibility here; the view is handed to
     * AlphaOutAnimListener.
     */
    public static AlphaAnimation getAlphaOutAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(200);
        anim.setAnimationListener(new AlphaOutAnimListener(view));
        return anim;
    }

    public static Animation getTagInAnimation(View view, long startOffset) {
        view.setVisibility(View.VISIBLE);
        // Passing true makes every child use the set's decelerate interpolator, and setStartOffset
        // applies to the whole set.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200l);
        set.addAnimation(alphaAnimation);
        // Offsets are fractions of the view's own height, so a 100 px tall view rises from 20 px
        // below its place while fading in.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(200l);
        set.addAnimation(translateAnimation);
        set.setStartOffset(startOffset);
        return set;
    }

    /**
     * Mirrors getTagInAnimation: it fades out while sinking by 20% of its own height, e.g. 20 px
     * for a 100 px view. Here the offset is an int and the view goes to TagOutAnimListener.
     */
    public static Animation getTagOutAnimation(View view, int startOffset) {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200l);
        set.addAnimation(alphaAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.2f
        );
        translateAnimation.setDuration(200l);
        set.addAnimation(translateAnimation);
        set.setStartOffset(startOffset);
        set.setAnimationListener(new TagOutAnimListener(view));
        return set;
    }
}
