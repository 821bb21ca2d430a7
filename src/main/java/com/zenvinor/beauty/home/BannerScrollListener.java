/*
 * Hides and reveals floating controls as the home list scrolls. Scrolling down slides the
 * activity's bottom bar out below itself, moves the post button down by a fixed 51 dp offset,
 * slides the owner's top button up out of view and passes true to MainHolderActivity.init_bottom.
 * Scrolling up plays the matching reverse animations and passes false. Every animation lasts 200
 * ms and keeps its end position through fillAfter, so each view stays where the last animation
 * left it until the opposite one runs.
 */
package com.zenvinor.beauty.home;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zenvinor.beauty.MainHolderActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.diary.zan.ScrollListener;
import com.zenvinor.beauty.util.DensityUtil;

class BannerScrollListener implements ScrollListener {
    final DefaultFocus owner;

    BannerScrollListener(DefaultFocus owner) {
        this.owner = owner;

        // 51 dp converted to pixels for the screen density. Both offset animations use it as an
        // absolute Y shift for the post button.
        offsetPx = DensityUtil.dip2px(owner.getActivity(), 51);
    }

    @Override
    public void onScrollUp() {
        owner.getActivity().findViewById(R.id.bottom_bar)
                .startAnimation(slideInFromBottom());
        owner.getActivity().findViewById(R.id.btn_post_new).startAnimation(slideInFromOffset());
        owner.rootView.findViewById(R.id.btn_zhi).startAnimation(slideInFromTop());
        ((MainHolderActivity)owner.getActivity()).init_bottom(false);
    }

    @Override
    public void onScrollDown() {
        owner.getActivity().findViewById(R.id.bottom_bar)
                .startAnimation(slideOutDown());
        owner.getActivity().findViewById(R.id.btn_post_new).startAnimation(slideOutToOffset());
        owner.rootView.findViewById(R.id.btn_zhi).startAnimation(slideOutUp());
        ((MainHolderActivity)owner.getActivity()).init_bottom(true);
    }

    /**
     * Y moves from 0 to 1 times the view's own height, so the view ends fully below its layout
     * position.
     */
    private Animation slideOutDown() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        anim.setFillAfter(true);
        anim.setDuration(200);

        return anim;
    }

    /**
     * Y moves from 0 to -1 times the view's own height, so the view ends fully above its layout
     * position.
     */
    private Animation slideOutUp() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        anim.setFillAfter(true);
        anim.setDuration(200);

        return anim;
    }

    /**
     * The end offset is an absolute pixel distance rather than a fraction of the view's height, so
     * the button moves by the same amount whatever its size.
     */
    private Animation slideOutToOffset() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, offsetPx);
        anim.setFillAfter(true);
        anim.setDuration(200);

        return anim;
    }

    private Animation slideInFromBottom() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        anim.setFillAfter(true);
        anim.setDuration(200);

        return anim;
    }

    private Animation slideInFromTop() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        anim.setFillAfter(true);
        anim.setDuration(200);

        return anim;
    }

    /**
     * Starts offsetPx pixels down and returns to 0, which undoes slideOutToOffset exactly.
     */
    private Animation slideInFromOffset() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, offsetPx, Animation.RELATIVE_TO_SELF, 0);
        anim.setFillAfter(true);
        anim.setDuration(200);

        return anim;
    }

    /**
     * Set once in the constructor and shared by both offset animations, so the slide-out and
     * slide-in distances always match.
     */
    private float offsetPx;
}
