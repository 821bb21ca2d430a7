/*
 * Drives an on-screen numeric keypad that types a page number into the et_page_input text view.
 * The constructor maps digit button ids to digits, and init must run next: it wires the ten digit
 * buttons to this object's onClick, and the delete, cancel and confirm buttons to helper
 * listeners. Each digit press appends to the typed number and clamps it to the limit from
 * setMaxPage. showPage and hidePage slide the keypad in and out by its own height over 300 ms.
 */
package com.zenvinor.beauty.share;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.zenvinor.beauty.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用功能：页码选择
 */
public class PageNumberPad implements View.OnClickListener {
	Activity activity;
	/**
	 * Maps each digit button's view id to the digit it enters; appendDigit looks up the clicked
	 * view's id here.
	 */
	private Map<Integer, Integer> digitByViewId = new HashMap<Integer, Integer>();
	/**
	 * Upper bound for the typed page. Until setMaxPage is called it stays 0, so pressing 5 on a
	 * blank input is clamped and shows "0".
	 */
	private int maxPage = 0;

	public PageNumberPad(Activity activity) {
		this.activity = activity;
		initDigitMap();
	}

	private void initDigitMap() {
		digitByViewId.put(R.id.page_btn_0, 0);
		digitByViewId.put(R.id.page_btn_1, 1);
		digitByViewId.put(R.id.page_btn_2, 2);
		digitByViewId.put(R.id.page_btn_3, 3);
		digitByViewId.put(R.id.page_btn_4, 4);
		digitByViewId.put(R.id.page_btn_5, 5);
		digitByViewId.put(R.id.page_btn_6, 6);
		digitByViewId.put(R.id.page_btn_7, 7);
		digitByViewId.put(R.id.page_btn_8, 8);
		digitByViewId.put(R.id.page_btn_9, 9);
	}

	public void init(PageSelectListener listener) {
		// The keypad container consumes every touch, so taps between buttons do not fall through
		// to views behind it.
		this.activity.findViewById(R.id.page_keypad).setOnTouchListener(
				new KeypadTouchBlocker(this));

		this.activity.findViewById(R.id.page_btn_0).setOnClickListener(this);
		this.activity.findViewById(R.id.page_btn_1).setOnClickListener(this);
		this.activity.findViewById(R.id.page_btn_2).setOnClickListener(this);
		this.activity.findViewById(R.id.page_btn_3).setOnClickListener(this);
		this.activity.findViewById(R.id.page_btn_4).setOnClickListener(this);
		this.activity.findViewById(R.id.page_btn_5).setOnClickListener(this);
		this.activity.findViewById(R.id.page_btn_6).setOnClickListener(this);
		this.activity.findViewById(R.id.page_btn_7).setOnClickListener(this);
		this.activity.findViewById(R.id.page_btn_8).setOnClickListener(this);
		this.activity.findViewById(R.id.page_btn_9).setOnClickListener(this);
		this.activity.findViewById(R.id.page_btn_delete).setOnClickListener(
				new DeleteClickListener(this));
		this.activity.findViewById(R.id.page_btn_cancel).setOnClickListener(
				new HidePageClickListener(this));
		this.activity.findViewById(R.id.page_btn_confirm).setOnClickListener(
				new ConfirmClickListener(this, listener));

	}

	/**
	 * Stores the limit used by appendDigit and shows it in tv_max_page in the form 共N页.
	 */
	public void setMaxPage(int max) {
		this.maxPage = max;
		TextView maxPageView = (TextView) this.activity
				.findViewById(R.id.tv_max_page);
		maxPageView.setText("共" + max + "页");
	}

	public void showPage() {
		View currentKey = activity.findViewById(R.id.page_keypad);
		currentKey.startAnimation(createShowAnimation(currentKey));
	}

	public void hidePage() {
		final View currentKey = this.activity.findViewById(R.id.page_keypad);
		currentKey.startAnimation(createHideAnimation(currentKey));
	}

	/**
	 * Makes the keypad visible first, then returns a slide that starts one full own height below
	 * its place and ends at rest.
	 */
	private Animation createShowAnimation(View keypad2) {
		keypad2.setVisibility(android.view.View.VISIBLE);
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0F,
				TranslateAnimation.RELATIVE_TO_SELF, 0F,
				TranslateAnimation.RELATIVE_TO_SELF, 1F,
				TranslateAnimation.RELATIVE_TO_SELF, 0F);
		anim.setDuration(300);
		return anim;
	}

	/**
	 * Slides the given view down by its own height over 300 ms. The attached
	 * HideAnimationEndListener receives this pad and the view. ConfirmClickListener also uses this
	 * method on share_root, which is why it is package-visible.
	 */
	Animation createHideAnimation(View c) {
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0F,
				TranslateAnimation.RELATIVE_TO_SELF, 0F,
				TranslateAnimation.RELATIVE_TO_SELF, 0F,
				TranslateAnimation.RELATIVE_TO_SELF, 1F);
		anim.setDuration(300);
		anim.setAnimationListener(new HideAnimationEndListener(this, c));
		return anim;
	}

	@Override
	public void onClick(View v) {
		// Only the ten digit buttons have this object as click listener, so every id that arrives
		// here is a key of digitByViewId.
		appendDigit(v.getId());
	}

	/**
	 * Drops the last character, so "123" becomes "12"; an empty input is written back unchanged.
	 */
	void deleteDigit() {
		TextView pageInput = (TextView) this.activity
				.findViewById(R.id.et_page_input);
		String pageStr = pageInput.getText().toString();
		if (pageStr.length() != 0) {
			pageStr = pageStr.substring(0, pageStr.length() - 1);
		}
		pageInput.setText(pageStr);
	}

	private void appendDigit(int buttonId) {
		// The id must be one of the digit buttons, because the map value is unboxed straight into
		// an int.
		int digit = digitByViewId.get(buttonId);
		TextView pageInput = (TextView) this.activity
				.findViewById(R.id.et_page_input);
		String s = pageInput.getText().toString();
		// Pressing 0 while the input is blank does nothing, so a number is never started with a
		// leading zero.
		if (0 == digit && "".equals(s.trim())) {
			return;
		}
		// Text that does not parse counts as 0 before the new digit is added.
		int i = 0;
		try {
			i = Integer.valueOf(s);
		} catch (Exception e) {
			// ignore
			i = 0;
		}
		// Appends the digit in decimal and then clamps the result. With maxPage 40, "12" plus 5
		// gives 125, which is shown as 40.
		i = i * 10 + digit;
		if (i > maxPage) {
			i = maxPage;
		}
		pageInput.setText(i + "");
	}
}
