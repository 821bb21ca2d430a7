/*
 * Routes taps on the tagged areas of a diary's detail image to other screens. Price and item taps
 * both open the item page for the item name in activity.detailModel. Ins and doctor taps take a
 * name from the PointItemInfo passed in, then open MiInsDetailActivity or MiDocDetailActivity with
 * a slide-in transition.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.view.MotionEvent;

import com.zenvinor.beauty.model.PointItemInfo;
import com.zenvinor.beauty.nav.ActivityLauncher;
import com.zenvinor.beauty.widget.PointTouchCallback;

/**
 * Touch listener for the detail content view.
 * Implements PointTouchCallback to navigate to doctor/ins/price detail activities.
 */
class DetailTouchListener implements PointTouchCallback {

    final MiDailyDetailActivity activity;
    /**
     * This object supplies the names for onInsTouch and onDoctorTouch, while the price and item
     * handlers read the activity's model instead.
     */
    private final PointItemInfo detail;

    DetailTouchListener(MiDailyDetailActivity activity, PointItemInfo detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onPriceTouch() {
        ActivityLauncher.go(activity,
                activity.detailModel.getItem_name(),
                activity.detailModel.getOther(), true);
    }

    @Override
    public void onItemTouch() {
        ActivityLauncher.go(activity,
                activity.detailModel.getItem_name(),
                activity.detailModel.getOther(), true);
    }

    @Override
    public void onInsTouch() {
        Intent intent = new Intent(activity, MiInsDetailActivity.class);
        intent.putExtra("name", detail.getYiyuan());
        activity.startActivity(intent);
        // The transition is set right after startActivity so the new screen slides in from the
        // right.
        activity.overridePendingTransition(R.anim.slide_right_in,
                R.anim.news_detail_outanim);
    }

    @Override
    public void onDoctorTouch() {
        Intent intent = new Intent(activity, MiDocDetailActivity.class);
        intent.putExtra("name", detail.getDoctor());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in,
                R.anim.news_detail_outanim);
    }

    @Override
    public boolean onAreaTouch(MotionEvent event) {
        // Every touch on the area is consumed without any further action.
        return true;
    }
}
