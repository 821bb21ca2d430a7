/*
 * Reacts to a photo picked in DailyActivity. It shows the photo, then replaces DailyActivity with
 * DailyEditActivity, passing the photo's path and any preselected category.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zenvinor.beauty.diary.zan.PhotoCallback;

class DailyPhotoListener implements PhotoCallback {

    final DailyActivity activity;

    DailyPhotoListener(DailyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doAfterClickTvDel() {

    }

    @Override
    public void onResultPhoto() {

        ImageView imageView = (ImageView) activity.findViewById(R.id.daily_pic);
        imageView.setImageDrawable(Drawable.createFromPath(activity.photoPicker.getFilePhoto().getPath()));

        // finish() only schedules the teardown, so the activity can still start the edit screen
        // and set its transition afterwards.
        activity.finish();

        Intent editIntent = new Intent(activity, DailyEditActivity.class);

        editIntent.putExtra("path", activity.photoPicker.getFilePhoto().getPath());

        // The category extras are sent only when a category was preselected, so DailyEditActivity
        // receives no solid_tag otherwise.
        if (activity.solidTag != null) {

            editIntent.putExtra("solid_tag", activity.solidTag);
            editIntent.putExtra("solid_tag_id", activity.solidTagId);
        }

        activity.startActivity(editIntent);
        activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
}
