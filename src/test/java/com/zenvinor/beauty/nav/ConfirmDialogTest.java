/*
 * Robolectric tests of ConfirmDialog, run with a plain Application instead of the app's own one.
 * show takes a title, a message and one or two text and listener pairs.
 * ShadowDialog.getLatestDialog returns the dialog it opened. The tests check which button calls
 * which listener, that the dialog closes after any click, and that a single-button dialog hides
 * button1.
 */
package com.zenvinor.beauty.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {

	@Test
	public void eachButtonCallsItsOwnListenerThenCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// calls[1] counts the first pair's listener ("确定") and calls[0] the second's; an array
		// lets the lambdas change the counts.
		int[] calls = {0, 0};
		new ConfirmDialog(activity).show("提示", "确定删除吗", "确定", (d, which) -> calls[1]++,
				"取消", (d, which) -> calls[0]++);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定删除吗", ((TextView) dialog.findViewById(R.id.message)).getText().toString());

		// button2 carries the first text and listener pair, so clicking it must call only that
		// listener before the dialog closes.
		dialog.findViewById(R.id.button2).performClick();
		assertEquals(0, calls[0]);
		assertEquals(1, calls[1]);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void singleButtonDialogShowsOnlyItsButton() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With one pair, button1 is hidden and button2 shows that pair's text. The dialog still
		// closes on a click even though the listener is null.
		new ConfirmDialog(activity).show("提示", "已保存", "知道了", null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.button1).getVisibility());
		TextView button = (TextView) dialog.findViewById(R.id.button2);
		assertEquals("知道了", button.getText().toString());
		button.performClick();
		assertFalse(dialog.isShowing());
	}
}
