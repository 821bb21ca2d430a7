package com.zenvinor.beauty.util;

import android.os.Build;

/**
 * Facts about the device.
 */
public class DeviceHelper {

	// Meizu phones have a smart bar at the bottom of the screen that takes 48dp.
	public static boolean hasSmartBar() {
		return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
