/*
 * hide() and show() run a 300 ms TranslateAnimation on the scroll view itself, with listener
 * objects that receive the animation's end. The animating flag blocks a second animation and the
 * pull-down stretch until it is set back to false. A downward pull at scroll position 0 sets the
 * header's top padding to half the drag. Release hands the shrinking to a PaddingShrinkTask thread
 * working with the handler. setLinearLayout has to run first, because hide and show read
 * linkLayout without a null check.
 */
package com.zenvinor.beauty.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scroll view linked to a header layout inside it. hide() slides the header up and away,
 * show() brings it back. Pulling down at the top stretches the header's top padding, which
 * shrinks back once the finger is lifted.
 */
public class LinearLinkScrollView extends ScrollView {
	/**
	 * Package-private, so other classes in the package, such as the listeners and task built with
	 * this view, can read them.
	 */
	View rootLayout;
	View linkLayout;
	boolean animating = false;
	Handler handler = new PaddingShrinkHandler(this);
	private float downY;

	public LinearLinkScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The indicators that hide and show switch are looked up in the activity's views.
	 */
	public void setLinearLayout(Activity activity, LinearLayout layout) {
		rootLayout = activity.getWindow().getDecorView();
		linkLayout = layout;
	}

	public void hide() {
		// Ignored while animating or when the header is already hidden, so repeated calls start
		// only one animation.
		if (animating || linkLayout.getVisibility() != VISIBLE) {
			return;
		}
		animating = true;
		// Slides up by the header's height, e.g. from 0 to -120 for a 120 px header.
		startAnimation(slide(0, -linkLayout.getHeight(), new HideAnimationListener(this)));
	}

	public void show() {
		if (animating || linkLayout.getVisibility() == VISIBLE) {
			return;
		}
		animating = true;
		startAnimation(slide(-linkLayout.getHeight(), 0, new ShowAnimationListener(this)));
	}

	/**
	 * Moves the whole scroll view, as the header is gone or back at the animation's ends.
	 */
	private Animation slide(float fromY, float toY, Animation.AnimationListener listener) {
		Animation anim = new TranslateAnimation(0, 0, fromY, toY);
		anim.setDuration(300);
		anim.setAnimationListener(listener);
		return anim;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Records the press here too, because a child may consume the DOWN and onTouchEvent
			// would then never see it.
			downY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (linkLayout != null && !animating && linkLayout.getVisibility() == VISIBLE) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Half the finger's travel, e.g. 80 px down gives 40 px of top padding, so the
				// header stretches more slowly than the drag.
				int stretch = (int) (ev.getY() - downY) / 2;
				// Stretches only at the very top and only when pulling down; any other move
				// scrolls as usual.
				if (getScrollY() == 0 && stretch > 0) {
					linkLayout.setPadding(linkLayout.getPaddingLeft(), stretch,
							linkLayout.getPaddingRight(), linkLayout.getPaddingBottom());
					// Returns without passing the move on to ScrollView.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (linkLayout.getPaddingTop() > 0) {
					// Set before the thread starts, so touches during the shrink are not taken for
					// a new stretch.
					animating = true;
					new Thread(new PaddingShrinkTask(this)).start();
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
