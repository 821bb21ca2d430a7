/*
 * The builder only gathers the titles, the outside-touch flag and the listener; show() builds the
 * dialog from it and shows it. The constructor lays the buttons out in code in a vertical
 * LinearLayout and docks the window to the bottom at full width. Each other button's view id is
 * its index, and the cancel button has NO_ID, so one onClick tells them apart. The cancelled flag
 * starts true and only an other button clears it. onDismiss passes it on, so back, outside touch
 * and cancel all report cancelled.
 */
package com.zenvinor.beauty.widget.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;

/**
 * A sheet of buttons at the bottom of the screen: the other buttons stacked above a cancel button.
 * Built with createBuilder(...)...show().
 */
public class ActionSheetDialog extends Dialog implements View.OnClickListener,
		DialogInterface.OnDismissListener {
	private final DialogListener listener;
	private boolean cancelled = true;

	private ActionSheetDialog(Builder builder) {
		super(builder.context, R.style.ActionSheetStyleIOS7);
		listener = builder.listener;
		Context context = builder.context;
		int pad = dp(context, 8);
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setPadding(pad, pad, pad, pad);
		for (int i = 0; i < builder.otherTitles.length; i++) {
			TextView button = addButton(sheet, builder.otherTitles[i], "#E8507A");
			// The index doubles as the id: 0 for the first title, which onClick hands to the
			// listener.
			button.setId(i);
			button.setOnClickListener(this);
		}
		// Added last, so it sits at the bottom, with an extra 8 dp top margin setting it apart
		// from the others.
		TextView cancel = addButton(sheet, builder.cancelTitle, "#888888");
		((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = pad;
		// NO_ID is -1 and can never equal an index, so onClick treats this button as cancel.
		cancel.setId(View.NO_ID);
		cancel.setOnClickListener(this);
		setContentView(sheet);
		setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
		// As the dialog's dismiss listener, every way of closing reaches onDismiss.
		setOnDismissListener(this);
		Window window = getWindow();
		// A transparent window background lets the padding and gaps show the dimmed screen instead
		// of a panel.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Full width, with the height fitting the buttons.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	private static TextView addButton(LinearLayout sheet, String title, String color) {
		TextView button = new TextView(sheet.getContext());
		button.setText(title);
		button.setTextColor(Color.parseColor(color));
		// 16 sp, the default unit of setTextSize.
		button.setTextSize(16);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundColor(Color.WHITE);
		// Every button is 48 dp tall and as wide as the sheet.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dp(sheet.getContext(), 48));
		// A 1 px gap separates the stacked buttons.
		params.bottomMargin = 1;
		sheet.addView(button, params);
		return button;
	}

	private static int dp(Context context, int dp) {
		// Truncates: 8 dp at density 1.75 is 14 px, and 5 dp is 8.75 px, which becomes 8.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/** An other button reports its index, then closes the sheet; cancel only closes it. */
	@Override
	public void onClick(View v) {
		if (v.getId() != View.NO_ID) {
			// Cleared before dismiss, so the onDismiss that follows reports a choice rather than a
			// cancel.
			cancelled = false;
			if (listener != null) {
				listener.onOtherButtonClick(this, v.getId());
			}
		}
		// Both kinds of button close the sheet.
		dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (listener != null) {
			listener.onDismiss(this, cancelled);
		}
	}

	/** The FragmentManager is taken for the callers' sake; the sheet is a plain Dialog. */
	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context);
	}

	public static class Builder {
		private final Context context;
		/**
		 * The default cancel title, kept unless setCancelButtonTitle replaces it.
		 */
		private String cancelTitle = "取消";
		/**
		 * Empty by default, so the sheet then holds only the cancel button.
		 */
		private String[] otherTitles = new String[0];
		private boolean cancelableOnTouchOutside = true;
		private DialogListener listener;

		Builder(Context context) {
			this.context = context;
		}

		public Builder setCancelButtonTitle(String title) {
			cancelTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			// Stores the array itself, so changing it before show() changes the buttons.
			otherTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(DialogListener listener) {
			this.listener = listener;
			return this;
		}

		public ActionSheetDialog show() {
			// A new dialog is built on every show() call, so one builder can show several sheets.
			ActionSheetDialog dialog = new ActionSheetDialog(this);
			dialog.show();
			return dialog;
		}
	}
}
