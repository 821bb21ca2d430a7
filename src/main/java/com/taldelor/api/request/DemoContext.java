/*
 * Supplies a fixed package name and returns null for the Android context, the content resolver and
 * shared preferences, so any caller needing one of those three gets nothing usable.
 */
package com.taldelor.api.request;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.taldelor.api.absl.AbsContext;

public final class DemoContext implements AbsContext {

    @Override
    public final String getPackageName() {
        return "com.taldelor.gotyesdk.demo";
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final ContentResolver getContentResolver() {
        return null;
    }

    @Override
    public final SharedPreferences getSharedPreferences(String prefName, int mode) {
        return null;
    }

}
