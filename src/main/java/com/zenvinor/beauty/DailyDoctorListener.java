/*
 * Receives the doctor chosen in the tag picker, stores it in the activity's point data and redraws
 * the point on the image.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.diary.zan.TagSelectCallback;
import com.zenvinor.beauty.widget.PointHorizontalImageView;

class DailyDoctorListener implements TagSelectCallback {

    final DailyEditActivity activity;

    DailyDoctorListener(DailyEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String tag, String price, String hospital) {


        activity.pointData.setDoctor(tag);
        // The picker's hospital fills yiyuan only if none is set yet, so a hospital chosen earlier
        // is not overwritten here; when it is filled, the hospital prompt is hidden.
        if (hospital != null && activity.pointData.getYiyuan() == null) {

            activity.pointData.setYiyuan(hospital);
            activity.findViewById(R.id.point_ins).setVisibility(View.INVISIBLE);
        }

        PointHorizontalImageView dailyImage = (PointHorizontalImageView) activity.findViewById(R.id.iv_image);
        dailyImage.setPoint(activity.pointData);
        dailyImage.hidePoint();
        // The doctor prompt is hidden even when the chosen tag is null.
        activity.findViewById(R.id.point_doctor).setVisibility(View.INVISIBLE);
    }
}
