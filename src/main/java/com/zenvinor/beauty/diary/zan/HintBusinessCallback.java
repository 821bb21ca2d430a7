/*
 * Adapts the hint setup to OneTimeRunner: when its onMyBusiness is called, it builds the hint
 * overlay for the activity given at construction.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;

import com.zenvinor.beauty.nav.OneTimeCallback;

class HintBusinessCallback implements OneTimeCallback {
    private final Activity activity;

    HintBusinessCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMyBusiness() {
        HintHelper.setupHintOverlay(activity);
    }
}
