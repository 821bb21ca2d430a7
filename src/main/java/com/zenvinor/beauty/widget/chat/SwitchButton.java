/*
 * Draws a two-state switch and tracks the thumb's position from 0 to 1. During a drag the finger
 * sets the position directly; after any checked change it moves in steps of 0.15 per frame through
 * FrameScheduler. setChecked starts the stepping, and advanceAnimation does each step and stops at
 * the checked side. onDraw places the thumb from that position, while the track colour follows the
 * checked state at once.
 */
package com.zenvinor.beauty.widget.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

/**
 * An on/off switch: a white thumb on a grey (off) or pink (on) track. A tap toggles it, a drag
 * moves the thumb and sets the side it is let go on; the thumb then slides there frame by frame.
 */
public class SwitchButton extends CompoundButton {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	/** Thumb position from 0 (off) to 1 (on). */
	private float thumb;
	private float downX;
	private boolean dragging;
	/**
	 * Set while a stepping run is scheduled. setChecked starts a new run only when this is clear,
	 * and each step reads isChecked afresh, so toggling mid-run turns the thumb around instead of
	 * queuing a second run.
	 */
	boolean animating;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		setMinWidth((int) (52 * density));
		setMinHeight((int) (32 * density));
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (!animating) {
			animating = true;
			FrameScheduler.requestAnimationFrame(new AnimateRunnable(this));
		}
	}

	/** Moves the thumb one step towards the checked side; stops the animation there. */
	void advanceAnimation() {
		float target = isChecked() ? 1 : 0;
		float step = 0.15f;
		// From off to on the thumb goes 0, 0.15, … up to 0.90 after six steps; the seventh step
		// finds 0.10 left, within one step, and snaps to 1.
		if (Math.abs(target - thumb) <= step) {
			thumb = target;
			animating = false;
		} else {
			thumb += thumb < target ? step : -step;
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// Thumb travel in px, since the thumb's centre moves from h/2 to width - h/2; at 52 by 32
		// px that is 20.
		float span = getWidth() - getHeight();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			dragging = false;
			// Keeps a scrolling parent from taking over a sideways drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			// A move counts as a drag only once it passes a quarter of the height (8 px at 32 px
			// high); after that it stays a drag until the next down.
			if (dragging || Math.abs(dx) > getHeight() / 4f) {
				dragging = true;
				// Offset from the side the drag started on, clamped to 0..1: from off, dx 10 over
				// a span of 20 gives 0.5.
				thumb = Math.max(0, Math.min(1, (isChecked() ? 1 : 0) + dx / span));
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// Released past half way means on; exactly 0.5 means off.
				post(new SetCheckedRunnable(this, thumb > 0.5f));
			} else {
				post(new PerformClickRunnable(this));
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// Re-applying the current state starts the stepping that slides a dragged thumb back
			// to its side.
			setChecked(isChecked());
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float r = h / 2;
		track.set(0, 0, getWidth(), h);
		paint.setColor(isChecked() ? Color.parseColor("#E8507A") : Color.parseColor("#DDDDDD"));
		canvas.drawRoundRect(track, r, r, paint);
		paint.setColor(Color.WHITE);
		// The centre runs from r to width - r, and the radius r - 2 leaves a 2 px band of track
		// round the thumb.
		canvas.drawCircle(r + thumb * (getWidth() - h), r, r - 2, paint);
	}
}
