/*
 * Handles taps on the category list in DailyEditActivity. Row 0 opens DailyNewActivity to create a
 * category. Any other row selects an existing category and fades the tag title out and back in
 * showing its name.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvinor.beauty.model.TopicItem;

class DailyCategoryClickListener implements AdapterView.OnItemClickListener {


    final DailyEditActivity activity;

    DailyCategoryClickListener(DailyEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Row 0 is the create entry, so data rows are offset by one: position 3 reads
        // itemList.get(2).
        if (position == 0) {


            Intent newIntent = new Intent(activity, DailyNewActivity.class);
            // Request code 1 lets the activity recognise the result that
            // CategoryCreateFinishListener sends back.
            activity.startActivityForResult(newIntent, 1);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            activity.toggleList();
            // solidTag must be set before fadeTitle starts, because TitleFadeListener reads it
            // when the fade-out ends.
            activity.solidTag = ((TopicItem) activity.itemList.get(position - 1)).getTitle();
            activity.solidTagId = ((TopicItem) activity.itemList.get(position - 1)).getNcid();
            fadeTitle();
        }
    }

    private void fadeTitle() {

        final TextView titleView = (TextView) activity.findViewById(R.id.tv_tag);
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        animation.setAnimationListener(new TitleFadeListener(this, titleView));
        titleView.startAnimation(animation);
    }
}
