/*
 * Updates the zan count and the list of zan user thumbnails after the current user zans or unzans
 * the diary.
 */
package com.zenvinor.beauty;

import android.widget.TextView;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.diary.zan.DataCallback;
import com.zenvinor.beauty.diary.zan.DataResult;
import com.zenvinor.beauty.model.FollowUser;

/**
 * Callback from ZanHandler after zan.
 */
class ZanResultListener implements DataCallback {

    final DiaryDetailLoadTask task;

    ZanResultListener(DiaryDetailLoadTask task) {
        this.task = task;
    }

    @Override
    public void dealDataSuccess(DataResult result) {
        ((TextView) task.activity.findViewById(R.id.activity_topbar_right_tv))
                .setText(result.getZanNum());
        task.activity.updateZanVisibility();
        // An isZan of "1" adds the current user as a new FollowUser, and any other value removes
        // every entry with the current user's uid. Both branches need AppState.currentUser to be
        // set.
        if ("1".equals(result.getIsZan())) {
            FollowUser user = new FollowUser();
            user.setFollow("0");
            user.setThumb(AppState.currentUser.getThumb());
            user.setUid(AppState.currentUser.getUid());
            user.setUsername(AppState.currentUser.getUsername());
            task.activity.imageList.add(user);
        } else {
            for (int i = 0; i < task.activity.imageList.size(); i++) {
                if (task.activity.imageList.get(i).getUid()
                        .equals(AppState.currentUser.getUid())) {
                    task.activity.imageList.remove(i);
                    // Stepping back stops the loop from skipping the element that has just shifted
                    // into index i. For example, with [A, me, me] both copies of me are removed.
                    i--;
                }
            }
        }
        // The thumbnails are redrawn from the changed list.
        task.activity.loadThumbnails();
    }
}
