/*
 * Finishes closing the search panel when its exit animation ends: hides it, empties the input and
 * clears the result rows.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvinor.beauty.R;

class SearchPanelAnimListener implements Animation.AnimationListener {
    final TagSearchPanel owner;
    private final View target;

    SearchPanelAnimListener(TagSearchPanel owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility changes only after the 500 ms slide-out, so the panel stays drawn during it
        // and onBackPressed still sees it as VISIBLE until then.
        this.target.setVisibility(View.GONE);
        ((EditText) this.owner.activity.findViewById(R.id.search_input)).setText("");
        ListView resultList = (ListView) this.owner.activity.findViewById(R.id.search_result);
        this.owner.tagItems.clear();
        ((BaseAdapter) resultList.getAdapter()).notifyDataSetChanged();
    }
}
