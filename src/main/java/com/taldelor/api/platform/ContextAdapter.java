/*
 * Lets SDK code use an Android Context through the AbsContext interface: each method forwards to
 * the wrapped context, and getContext returns that context for calls the interface does not cover.
 */
package com.taldelor.api.platform;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.taldelor.api.absl.AbsContext;

public final class ContextAdapter implements AbsContext {

    private Context context;

    public ContextAdapter(Context c) {
        context = c;
    }

    @Override
    public final String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public final ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    @Override
    public final SharedPreferences getSharedPreferences(String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    @Override
    public final Context getContext() {
        return context;
    }
}
