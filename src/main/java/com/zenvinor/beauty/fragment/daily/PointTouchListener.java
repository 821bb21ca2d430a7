/*
 * Handles taps on the markers drawn over a diary card's image. Price and item taps both go through
 * ActivityLauncher with the post's item name, its other value and true. Hospital and doctor taps
 * open their detail screens by name, read from the PointItemInfo built in
 * DailyCardBuilder.bindPoints.
 */
package com.zenvinor.beauty.fragment.daily;

import android.content.Intent;
import android.view.MotionEvent;

import com.zenvinor.beauty.MiDocDetailActivity;
import com.zenvinor.beauty.MiInsDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.PointItemInfo;
import com.zenvinor.beauty.nav.ActivityLauncher;
import com.zenvinor.beauty.widget.PointTouchCallback;

// 各种按钮的事件绑定
class PointTouchListener implements PointTouchCallback {

    // 图片标注点信息
    private final PointItemInfo points;
    final DailyCardBuilder owner;

    PointTouchListener(DailyCardBuilder owner, PointItemInfo points) {
        this.owner = owner;
        this.points = points;
    }

    /**
     * Same call as onItemTouch, so price and item taps lead to the same place.
     */
    @Override
    public void onPriceTouch() {
        ActivityLauncher.go(owner.activity, owner.item.getItem_name(), owner.item.getOther(), true);
    }

    @Override
    public void onItemTouch() {
        ActivityLauncher.go(owner.activity, owner.item.getItem_name(), owner.item.getOther(), true);
    }

    @Override
    public void onInsTouch() {
        Intent organ = new Intent(owner.activity, MiInsDetailActivity.class);
        organ.putExtra("name", points.getYiyuan());
        owner.activity.startActivity(organ);
        owner.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onDoctorTouch() {
        Intent doctor = new Intent(owner.activity, MiDocDetailActivity.class);
        doctor.putExtra("name", points.getDoctor());
        owner.activity.startActivity(doctor);
        owner.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Touches outside the markers are reported as handled, with no other action.
     */
    @Override
    public boolean onAreaTouch(MotionEvent ev) {
        return true;
    }
}
