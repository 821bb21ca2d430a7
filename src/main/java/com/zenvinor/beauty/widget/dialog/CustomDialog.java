/*
 * Wraps a borderless dialog whose views are looked up once. Each setter changes one view or
 * setting and returns the same dialog, so calls can be chained before show. getInstance is the
 * only way to build one, and it fixes back-key behaviour for the dialog's life. When the dialog
 * shows, onShow asks the chosen DialogEffect for a new animator, gives it the stored duration and
 * runs it on the main panel; with no effect the dialog simply appears.
 */
package com.zenvinor.beauty.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.effects.animator.AnimatorEffect;

/**
 * The app's message dialog (layout dialog_layout), set up in one chain:
 * getInstance(...).withTitle(...).withMessage(...).withButton1Text(...).setButton1Click(...).show().
 * A button shows only once it has a text; the effect plays on the panel when the dialog shows.
 */
public class CustomDialog extends Dialog implements DialogInterface.OnShowListener {
	private final View panel;
	private final TextView titleView;
	private final TextView messageView;
	private final ViewGroup customPanel;
	private final Button button1;
	private final Button button2;
	/**
	 * Null means no entrance animation.
	 */
	private DialogEffect effect;
	/**
	 * Milliseconds handed to the animator at each show; 700 unless withDuration changes it.
	 */
	private int duration = 700;
	/**
	 * Kept apart from setCancelable so onBackPressed decides alone, whatever the touch-outside
	 * setting later does to the dialog's cancel state.
	 */
	private boolean cancelOnBack;

	private CustomDialog(Context context) {
		super(context, R.style.NoTitleNoFrameDialog);
		setContentView(R.layout.dialog_layout);
		panel = findViewById(R.id.main);
		titleView = (TextView) findViewById(R.id.alertTitle);
		messageView = (TextView) findViewById(R.id.message);
		customPanel = (ViewGroup) findViewById(R.id.customPanel);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		// Registers itself so the effect runs each time the window is shown, not when it is built.
		setOnShowListener(this);
	}

	/** A new dialog; cancelable says whether the back key closes it. */
	public static CustomDialog getInstance(Context context, boolean cancelable) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.cancelOnBack = cancelable;
		dialog.setCancelable(cancelable);
		return dialog;
	}

	public CustomDialog withTitle(String title) {
		titleView.setText(title);
		return this;
	}

	public CustomDialog withMessage(String message) {
		messageView.setText(message);
		return this;
	}

	public CustomDialog withEffect(DialogEffect effect) {
		this.effect = effect;
		return this;
	}

	public CustomDialog withDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public CustomDialog withButton1Text(String text) {
		button1.setText(text);
		button1.setVisibility(View.VISIBLE);
		return this;
	}

	public CustomDialog withButton2Text(String text) {
		button2.setText(text);
		button2.setVisibility(View.VISIBLE);
		return this;
	}

	public CustomDialog setButton1Click(View.OnClickListener listener) {
		// Only the listener decides whether a tap also closes the dialog; nothing here dismisses
		// it.
		button1.setOnClickListener(listener);
		return this;
	}

	public CustomDialog setButton2Click(View.OnClickListener listener) {
		button2.setOnClickListener(listener);
		return this;
	}

	/** Inflates the layout into the panel between the message and the buttons. */
	public CustomDialog setCustomView(int layoutResId, Context context) {
		// Clearing first means a second call replaces the earlier custom view instead of stacking
		// a new one under it.
		customPanel.removeAllViews();
		LayoutInflater.from(context).inflate(layoutResId, customPanel);
		customPanel.setVisibility(View.VISIBLE);
		return this;
	}

	/** A touch outside closes the dialog; the back key still follows getInstance. */
	public CustomDialog isCancelableOnTouchOutside(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		return this;
	}

	@Override
	public void onBackPressed() {
		// With cancelOnBack false, the back key is swallowed.
		if (cancelOnBack) {
			super.onBackPressed();
		}
	}

	@Override
	public void onShow(DialogInterface dialog) {
		if (effect != null) {
			// A new animator on each show, so its duration is set fresh every time.
			AnimatorEffect animator = effect.getAnimator();
			animator.setDuration(duration);
			animator.start(panel);
		}
	}
}
