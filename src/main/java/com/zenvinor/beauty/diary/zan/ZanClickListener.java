/*
 * Handles taps on the zan container. With no logged-in user it opens LoginActivity for a result
 * with request code 999; otherwise it starts a ZanToggleTask unless one is already running.
 */
package com.zenvinor.beauty.diary.zan;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;

class ZanClickListener implements View.OnClickListener {
    final ProfileHelper owner;
    /**
     * ZanToggleTask sets this true in onPreExecute and false in handleResult, so taps during a
     * request are ignored.
     */
    boolean busy;
    ZanResultCallback callback;

    public ZanClickListener(ProfileHelper owner, ZanResultCallback callback) {
        this.owner = owner;
        busy = false;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (AppState.currentUser == null) {
            Intent intent = new Intent(this.owner.activity, LoginActivity.class);
            owner.activity.startActivityForResult(intent, 999);
            this.owner.activity.overridePendingTransition(R.anim.slide_up_enter, R.anim.slide_down_out);
        } else if (busy == false) {
            new ZanToggleTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }
}
