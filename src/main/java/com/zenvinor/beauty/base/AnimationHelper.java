/*
 * Static helpers that start one-shot entrance, emphasis, exit and flip animations on views.
 * Property animations use nineoldandroids AnimatorSet, and the staggered and exit effects use view
 * Animation resources. Each call builds a fresh set, starts it at once and keeps nothing between
 * calls. Start offsets are taken from the view's current size, so the view should already be
 * measured or laid out.
 */
package com.zenvinor.beauty.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.zenvinor.beauty.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimationHelper {	
	/**
	 * Slides the view up from one measured height below its place. It overshoots to 30 px above
	 * its place, then settles back through 10 px below to 0. The whole move takes 3 s after a 100
	 * ms delay and fades in alongside.
	 */
	public static void BounceInUpAnimator(View target) {
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(target, "alpha", 0.7f, 1))
				.with(ObjectAnimator.ofFloat(target, "translationY",
						target.getMeasuredHeight(),-30, 10, 0))
						.with(ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1));
		set.setDuration(3 * 1000).setStartDelay(100);	
		set.setInterpolator(new DecelerateInterpolator());		
		set.start();
	}
	
	/**
	 * Zooms the view in from 10% scale while sliding it in from the right. translationX starts at
	 * width plus right padding, passes -48 px and ends at 0, so the view overshoots left before
	 * settling.
	 */
	public static void ZoomInRightAnimator(View target) {
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(target, "alpha", 0.7f, 1))
				.with(ObjectAnimator.ofFloat(target, "scaleX", 0.1f, 0.475f,1))
				.with(ObjectAnimator.ofFloat(target, "scaleY", 0.1f, 0.475f,1))
				.with(ObjectAnimator.ofFloat(target, "translationX", (target.getWidth()+target.getPaddingRight()),-48, 0))
				.with(ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1));
		set.setDuration(3 * 1000).setStartDelay(100);	
		set.setInterpolator(new DecelerateInterpolator());		
		set.start();
	}
	
	/**
	 * Wobbles a banner image within 600 ms. It shrinks to 80% and returns to full size while
	 * rotation swings between -3 and 3 degrees, then dips to 90% and ends unscaled and unrotated.
	 * Both scale arrays have ten values, matching the ten rotation values, so their keyframes fall
	 * at the same fractions.
	 */
	public static void startHuiBannerAnim(ImageView view) {
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, "alpha", 0.7f, 1))
				.with(ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 0.8f, 0.8f, 1, 1, 1, 1, 1, 0.9f, 1))
				.with(ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 0.8f, 0.8f, 1, 1, 1, 1, 1, 0.9f, 1))
				.with(ObjectAnimator.ofFloat(view, "rotation", 0, -3, -3, 3, -3, 3, -3, 3, -3, 0));
		set.setDuration(600).setStartDelay(100);	
		set.setInterpolator(new DecelerateInterpolator());		
		set.start();
	}
	
	/**
	 * Follows the same bounce path as BounceInUpAnimator, with no start delay and a single 0 to 1
	 * fade.
	 */
	public static void startBounceInUpAnimFromBootom(View target) {
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(target, "translationY",
								target.getMeasuredHeight(),-30, 10, 0))
								.with(ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1));
		set.setDuration(3 * 1000);	
		set.setInterpolator(new DecelerateInterpolator());		
		set.start();
	}
	
	/**
	 * Plays getup_in on each view found by id, each lasting 500 ms and starting 200 ms after the
	 * one before. With three ids the animations start at 0, 200 and 400 ms. A separate Animation
	 * is loaded per view because each needs its own start offset.
	 */
	public static void stepOneByOneAnim(View container,int[] ids,Context context){
		for(int i = 0;i<ids.length;i++){
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.getup_in);
			animation.setDuration(500);
			animation.setStartOffset(i*200);
			container.findViewById(ids[i]).startAnimation(animation);
		}
	}
	
	/**
	 * HuiAdCancelListener receives this animation's callbacks together with the animated view.
	 */
	public static void cancelHuiAD(Context context,View view){
		Animation animation = AnimationUtils.loadAnimation(context,R.anim.hui_ad_zoom_left);
		animation.setAnimationListener(new HuiAdCancelListener(view));
		view.startAnimation(animation);
	}
	
	/**
	 * Swaps showView into hideView's place by turning both around the vertical axis. hideView
	 * turns from 0 to 90 degrees, then showView turns from 270 to 360, so both are edge-on at the
	 * switch. Each half takes duration/2; 800 ms gives two 400 ms halves.
	 */
	public static void FlipHorizontalToAnimation(long duration,
			final View hideView, final View showView) {
		final ViewGroup parent = (ViewGroup) hideView.getParent();
		final ViewGroup Root = (ViewGroup) hideView.getRootView();
		float prevRotY = hideView.getRotationY();
		float hidewidth = hideView.getWidth();
		float hideheight = hideView.getHeight();
	
		float showwidth = hidewidth / 2.0f;
		float showheight = hideheight / 2.0f;
		hideView.setPivotX(showwidth);
		hideView.setPivotY(showheight);
		// showView takes hideView's layout params, position and centre pivot, so the two turn
		// about the same axis.
		showView.setLayoutParams(hideView.getLayoutParams());
		showView.setLeft(hideView.getLeft());
		showView.setTop(hideView.getTop());
		showView.setPivotX(showwidth);
		showView.setPivotY(showheight);
		showView.setVisibility(View.VISIBLE);
		// Clipping is switched off from hideView's parent up to the root, so the turning views are
		// not cut at container edges.
		ViewGroup tmp = parent;
		while (tmp != Root) {
			tmp.setClipChildren(false);
			tmp = (ViewGroup) tmp.getParent();
		}
		Root.setClipChildren(false);
		AnimatorSet set = new AnimatorSet();
		// Set before starting, so showView stays edge-on while the first half plays.
		showView.setRotationY(270);
		set.playSequentially(
				ObjectAnimator.ofFloat(hideView, "rotationY", 0f, 90f),
				ObjectAnimator.ofFloat(showView, "rotationY", 270f, 360f));
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.setDuration((long) (duration / 2));
		// The listener gets the rotation hideView had before the flip.
		set.addListener(new HideRotateAnimListener(hideView, prevRotY));
		set.start();
	}
}
