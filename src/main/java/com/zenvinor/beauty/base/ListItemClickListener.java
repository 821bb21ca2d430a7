/*
 * Forwards list item clicks to BaseListActivity.onItemSelected with the adapter position; the view
 * and row id are ignored.
 */
package com.zenvinor.beauty.base;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final BaseListActivity activity;

    ListItemClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.onItemSelected(i);
    }
}
