/*
 * Opens the diary author's profile when the header card is tapped.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.nav.ProfileLauncher;

/**
 * Click listener for the author header -> profile page.
 */
class UserProfileClickListener implements View.OnClickListener {

    final DiaryDetailLoadTask task;

    UserProfileClickListener(DiaryDetailLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // The uid is read from detailModel at click time, through the task that registered this
        // listener.
        ProfileLauncher.go(task.activity,
                task.activity.detailModel.getUid());
    }
}
