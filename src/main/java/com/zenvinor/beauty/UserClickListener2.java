/*
 * Opens the profile of one user from the activity's list of zan user thumbnails.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.nav.ProfileLauncher;

/**
 * User thumbnail click listener, opens user details.
 */
class UserClickListener2 implements View.OnClickListener {

    final MiDailyDetailActivity activity;
    /**
     * The index is captured at creation, but imageList is read at that index only on click, so an
     * entry must still exist there.
     */
    private final int position;

    UserClickListener2(MiDailyDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ProfileLauncher.go(activity,
                activity.imageList.get(position).getUid());
    }
}
