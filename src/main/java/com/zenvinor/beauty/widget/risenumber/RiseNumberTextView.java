/*
 * Counts up from 0 with an int ValueAnimator, writing each frame's value as the text. withNumber
 * and setDuration only store values, so they must come before start().
 */
package com.zenvinor.beauty.widget.risenumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts its text up from 0 to a number: withNumber(n).setDuration(ms).start().
 */
public class RiseNumberTextView extends TextView implements ValueAnimator.AnimatorUpdateListener {
	private int number;
	private long duration = 1000;

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView withNumber(int number) {
		this.number = number;
		return this;
	}

	public RiseNumberTextView setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public void start() {
		// ofInt steps through whole numbers; a negative target counts down from 0.
		ValueAnimator animator = ValueAnimator.ofInt(0, number);
		animator.setDuration(duration);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animated value is an Integer, so the text has no decimals.
		setText(String.valueOf(animation.getAnimatedValue()));
	}
}
