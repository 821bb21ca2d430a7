/*
 * Carries the text that one TipPopup row shows.
 */
package com.zenvinor.beauty.widget.chat;

import android.content.Context;

/**
 * One entry of a TipPopup: its title.
 */
public class TipAction {
	public final String title;

	public TipAction(Context context, String title) {
		this.title = title;
	}
}
