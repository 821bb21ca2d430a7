package com.zenvinor.beauty.base;

import android.content.Context;

/**
 * Held by the deal detail screen, which asks nothing of it.
 */
public class DataHelper {

	public DataHelper(Context context) {
	}
}
