/*
 * init builds the buttons and the toggle, all at the same align gravity, so the layout places them
 * in one spot. expand makes the buttons visible and animates each one out to its point on the arc.
 * It also turns the toggle 45 degrees, so the plus reads as a cross. collapse animates the buttons
 * back, fades them and hides them at the end. expanded holds the current side; onClick flips it
 * for the toggle, and for a button it collapses before passing the tap on.
 */
package com.zenvinor.beauty.widget.openbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A "+" toggle that fans its buttons out on an arc and back. The toggle sits where the align
 * gravity puts it; the buttons (ids 100, 101, ... in the order given, first on the left) open
 * away from it on a half circle when it is centred, else on a quarter circle. A tap on a button
 * closes the fan and is then passed on.
 */
public class ComposerLayout extends FrameLayout implements View.OnClickListener {
	/** Align: centred at the bottom. */
	public static final int b = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

	/**
	 * Kept in the order of icons; the index sets both the id and the place on the arc.
	 */
	private final List<View> buttons = new ArrayList<View>();
	private View toggle;
	private int align;
	private int radius;
	private int duration;
	private boolean expanded;
	private CollapseListener collapseListener;
	private View.OnClickListener buttonsListener;

	public ComposerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * toggleBackground: the toggle's background, or -1 for none; toggleImage: the image under its
	 * "+"; radius in px; duration of the fan in ms.
	 */
	public void init(int[] icons, String[] texts, int toggleBackground, int toggleImage,
			int align, int radius, int duration) {
		this.align = align;
		this.radius = radius;
		this.duration = duration;
		Context context = getContext();
		// icons and texts are read by the same index, so texts needs at least as many entries as
		// icons.
		for (int i = 0; i < icons.length; i++) {
			LinearLayout button = new LinearLayout(context);
			button.setOrientation(LinearLayout.VERTICAL);
			button.setGravity(Gravity.CENTER_HORIZONTAL);
			ImageView icon = new ImageView(context);
			icon.setImageResource(icons[i]);
			button.addView(icon);
			TextView text = new TextView(context);
			text.setText(texts[i]);
			text.setTextColor(Color.WHITE);
			text.setTextSize(12);
			button.addView(text);
			button.setId(100 + i);
			// Hidden until the first expand.
			button.setVisibility(View.GONE);
			button.setOnClickListener(this);
			addView(button, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, align));
			buttons.add(button);
		}
		FrameLayout frame = new FrameLayout(context);
		if (toggleBackground != -1) {
			frame.setBackgroundResource(toggleBackground);
		}
		ImageView image = new ImageView(context);
		image.setImageResource(toggleImage);
		frame.addView(image);
		TextView plus = new TextView(context);
		plus.setText("+");
		plus.setTextColor(Color.WHITE);
		plus.setTextSize(28);
		plus.setGravity(Gravity.CENTER);
		frame.addView(plus, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		frame.setOnClickListener(this);
		// Added last, so it is drawn above the buttons that start underneath it.
		addView(frame, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, align));
		toggle = frame;
	}

	public void setOnCollapseListener(CollapseListener listener) {
		collapseListener = listener;
	}

	public void setButtonsOnClickListener(View.OnClickListener listener) {
		buttonsListener = listener;
	}

	public void setButtonClickEnable() {
		setButtonsEnabled(true);
	}

	public void setButtonClickDisable() {
		setButtonsEnabled(false);
	}

	private void setButtonsEnabled(boolean enabled) {
		toggle.setEnabled(enabled);
		for (View button : buttons) {
			button.setEnabled(enabled);
		}
	}

	public boolean isExpanded() {
		return expanded;
	}

	private void expand() {
		expanded = true;
		// Centred: start at 180 degrees and sweep 180; left: start at 90 and sweep 90; any other
		// horizontal gravity: start at 180 and sweep 90.
		int horizontal = align & Gravity.HORIZONTAL_GRAVITY_MASK;
		double from = horizontal == Gravity.LEFT ? 90 : 180;
		double sweep = horizontal == Gravity.CENTER_HORIZONTAL ? 180 : 90;
		// The arc opens downward for top alignment and upward otherwise, because translationY
		// grows downward.
		int down = (align & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 1 : -1;
		for (int i = 0; i < buttons.size(); i++) {
			// Each button sits at the middle of its equal slice: three centred buttons get 150, 90
			// and 30 degrees, that is upper left, straight up and upper right.
			double angle = Math.toRadians(from - (i + 0.5) * sweep / buttons.size());
			View button = buttons.get(i);
			button.setVisibility(View.VISIBLE);
			button.animate().translationX((float) (radius * Math.cos(angle)))
					.translationY((float) (down * radius * Math.sin(angle))).alpha(1)
					.setDuration(duration);
		}
		toggle.animate().rotation(45).setDuration(duration);
		if (collapseListener != null) {
			collapseListener.onExpand();
		}
	}

	public void collapse() {
		expanded = false;
		for (final View button : buttons) {
			button.animate().translationX(0).translationY(0).alpha(0).setDuration(duration)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							// A toggle tap before this ends sets expanded again, so a button that
							// is already flying back out stays visible.
							if (!expanded) {
								button.setVisibility(View.GONE);
							}
						}
					});
		}
		toggle.animate().rotation(0).setDuration(duration);
		if (collapseListener != null) {
			collapseListener.onCollapse();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == toggle) {
			if (expanded) {
				collapse();
			} else {
				expand();
			}
			return;
		}
		// The fan closes before the listener runs, so the listener sees isExpanded as false.
		collapse();
		if (buttonsListener != null) {
			buttonsListener.onClick(v);
		}
	}
}
