/*
 * Drives the follow button for followUser on a detail screen. init registers FollowStateReceiver
 * and binds the click handler, and netInit loads the current state. A click either opens login or
 * runs FollowTask, and each task shows the spinner first and calls refreshFollowView when done.
 * followState is the shared state that both tasks write and the redraw reads. onDestroy
 * unregisters the receiver registered in init.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.home.AppState;

public class DetailController implements View.OnClickListener {
    /**
     * "1" means already followed. Any other value, including this initial "0", draws the follow
     * prompt. FollowStateTask writes it on a worker thread, and FollowTask writes it in
     * onPostExecute.
     */
    String followState = "0";

    /**
     * The tasks send request type "8" when this is 0 and "10" for any other value.
     */
    int type;
    String followUser;
    private Activity activity;
    private BroadcastSender broadcastHelper;

    public DetailController(Activity activity, int type, String followUser) {
        this.activity = activity;
        this.type = type;
        this.followUser = followUser;
    }

    public void init() {
        broadcastHelper = new BroadcastSender(activity);
        broadcastHelper.registerBroadcast(new FollowStateReceiver(this));
        activity.findViewById(R.id.owner_info_follow).setOnClickListener(this);
    }

    /**
     * Logged-out users get no request, so the button is drawn from whatever followState holds, "0"
     * at first.
     */
    public void netInit() {
        if (AppState.currentUser == null) {
            refreshFollowView();
        } else {
            FollowStateTask task = new FollowStateTask(this, followUser);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void onDestroy() {
        // The null check lets onDestroy run even if init was never called.
        if (broadcastHelper != null) {
            broadcastHelper.unregisterBroadcast();
        }
    }

    /**
     * Ends every load: it picks grey and the followed label for "1" and blue with the prompt
     * otherwise, then hides the spinner that showLoading revealed.
     */
    final void refreshFollowView() {
        TextView followTV = (TextView) activity.findViewById(R.id.owner_info_follow_tv);
        LinearLayout followLayout = (LinearLayout) activity.findViewById(R.id.owner_info_follow);
        if ("1".equals(followState)) {
            followLayout.setBackgroundColor(Color.parseColor("#ffc7c7c7"));
            followTV.setText("已关注");
        } else {
            followLayout.setBackgroundColor(Color.parseColor("#ff67cae9"));
            followTV.setText("+ 关注");
        }
        activity.findViewById(R.id.owner_info_follow_loading).setVisibility(View.GONE);
        activity.findViewById(R.id.owner_info_follow).setVisibility(View.VISIBLE);
    }

    final void showLoading() {
        activity.findViewById(R.id.owner_info_follow_loading).setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space in the layout while the spinner is shown.
        activity.findViewById(R.id.owner_info_follow).setVisibility(View.INVISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Without a logged-in user the tap opens LoginActivity with a slide transition instead of
        // calling the server.
        if (AppState.currentUser == null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_to_left, R.anim.right_other);
        } else {
            FollowTask task = new FollowTask(this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
