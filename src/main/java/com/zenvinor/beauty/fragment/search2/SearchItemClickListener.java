/*
 * Opens the detail screen for a tapped search result, passing its weibo_id and using a fade
 * transition.
 */
package com.zenvinor.beauty.fragment.search2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, MiDetailActivity.class);
        // The tapped position is used directly as an index into the fragment's shared items list.
        intent.putExtra("weibo_id", fragment.items.get(position).getWeibo_id());
        fragment.activity.startActivity(intent);
        fragment.activity.overridePendingTransition(R.anim.fade_in_2, R.anim.fade_out_2);
    }
}
