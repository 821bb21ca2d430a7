/*
 * Routes list item clicks to the fragment's onItemClicked, forwarding only the adapter position
 * and dropping the view and id.
 */
package com.zenvinor.beauty.base;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final PullListFragment fragment;

    ItemClickListener(PullListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClicked(position);
    }
}
