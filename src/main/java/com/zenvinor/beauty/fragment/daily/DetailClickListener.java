/*
 * Opens the detail screen for the card's post when its text is tapped, passing the post's nid and
 * a bFromDaily flag of false.
 */
package com.zenvinor.beauty.fragment.daily;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.MiDailyDetailActivity;
import com.zenvinor.beauty.R;

class DetailClickListener implements View.OnClickListener {
    final DailyCardBuilder owner;

    DetailClickListener(DailyCardBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent dailyDetail = new Intent(owner.activity, MiDailyDetailActivity.class);
        dailyDetail.putExtra("nid", owner.item.getNid());
        dailyDetail.putExtra("bFromDaily", false);

        owner.activity.startActivity(dailyDetail);

        // Must follow startActivity directly so the right-in, left-out animation applies to that
        // launch.
        owner.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
