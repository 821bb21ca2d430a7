package com.zenvinor.beauty.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	// For callers without a Context: the system's display density.
	public static int dipToPixel(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
