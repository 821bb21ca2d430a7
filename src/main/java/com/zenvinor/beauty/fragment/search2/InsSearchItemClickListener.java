/*
 * Opens MiInsDetailActivity for the tapped entry, sending its user id under "id" and its name
 * under "name", then swaps in a slide transition.
 */
package com.zenvinor.beauty.fragment.search2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenvinor.beauty.MiInsDetailActivity;
import com.zenvinor.beauty.R;

class InsSearchItemClickListener implements OnItemClickListener {
    final InsSearchFragment fragment;

    InsSearchItemClickListener(InsSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, MiInsDetailActivity.class);
        // position indexes fragment.inses directly, so rows and list entries have to stay in the
        // same order.
        intent.putExtra("id",fragment.inses.get(position).getUserid());
        intent.putExtra("name", fragment.inses.get(position).getName());
        fragment.activity.startActivity(intent);
        // Follows startActivity so this slide replaces the default transition.
        fragment.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

}
