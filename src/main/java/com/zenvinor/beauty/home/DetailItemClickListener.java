/*
 * Opens MiDetailActivity for the piazza tag row the user taps, passing that row's weibo_id from
 * the owner's piazzaList and playing the open/close transition.
 */
package com.zenvinor.beauty.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final DefaultFocus owner;

    DetailItemClickListener(DefaultFocus owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View rowView,
                            int position, long id) {
        Intent intent = new Intent(owner.getActivity(), MiDetailActivity.class);
        // position indexes piazzaList directly because the tag list has no header rows.
        intent.putExtra("weibo_id", owner.piazzaList.get(position).getWeibo_id());
        owner.getActivity().startActivity(intent);
        owner.getActivity().overridePendingTransition(R.anim.activity_open,
                R.anim.activity_close);
    }
}
