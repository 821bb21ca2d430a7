/*
 * Stores the hospital chosen in the tag picker as the point's yiyuan, redraws the point and hides
 * the hospital prompt.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.diary.zan.TagSelectCallback;
import com.zenvinor.beauty.widget.PointHorizontalImageView;

class DailyYiyuanListener implements TagSelectCallback {

    final DailyEditActivity activity;

    DailyYiyuanListener(DailyEditActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onComplete(String tagName, String price, String hospital) {

        // Overwrites any hospital that DailyDoctorListener filled in earlier. Unlike the doctor
        // and item listeners, it does not call hidePoint.
        activity.pointData.setYiyuan(tagName);
        PointHorizontalImageView dailyImage = (PointHorizontalImageView) activity.findViewById(R.id.iv_image);
        dailyImage.setPoint(activity.pointData);
        activity.findViewById(R.id.point_ins).setVisibility(View.INVISIBLE);
    }
}
