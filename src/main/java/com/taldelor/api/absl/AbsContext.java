/*
 * Mirrors the same-named Context methods so SDK code can take this interface; getContext gives the
 * Android Context itself where one is needed.
 */
package com.taldelor.api.absl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The part of an application context that the SDK uses.
 */
public interface AbsContext {
	String getPackageName();

	Context getContext();

	ContentResolver getContentResolver();

	SharedPreferences getSharedPreferences(String name, int mode);
}
