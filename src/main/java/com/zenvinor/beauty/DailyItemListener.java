/*
 * Stores the item name and price chosen in the tag picker in the activity's point data, then
 * refreshes the point on the image.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.diary.zan.TagSelectCallback;
import com.zenvinor.beauty.widget.PointHorizontalImageView;

class DailyItemListener implements TagSelectCallback {

    final DailyEditActivity activity;


    DailyItemListener(DailyEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onComplete(String tagName, String price, String hospital) {

        // A null or blank name clears the item and shows the point_item prompt again.
        // DailyTouchListener records tap coordinates only while that prompt is visible.
        if (tagName != null && !"".equals(tagName.trim())) {

            activity.pointData.setItems(tagName);
            activity.findViewById(R.id.point_item).setVisibility(View.INVISIBLE);
        } else {

            activity.pointData.setItems(null);
            activity.findViewById(R.id.point_item).setVisibility(View.VISIBLE);
        }

        // A null or whitespace-only price is stored as null instead of as text.
        if (price != null && !"".equals(price.trim())) {

            activity.pointData.setPrice(price);
        } else {

            activity.pointData.setPrice(null);
        }
        PointHorizontalImageView dailyImage = (PointHorizontalImageView) activity.findViewById(R.id.iv_image);
        dailyImage.setPoint(activity.pointData);
        dailyImage.hidePoint();
    }
}
