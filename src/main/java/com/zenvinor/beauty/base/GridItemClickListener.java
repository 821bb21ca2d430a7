/*
 * Forwards grid item clicks to BaseGridActivity.onItemSelected with the adapter position; the view
 * and row id are ignored.
 */
package com.zenvinor.beauty.base;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final BaseGridActivity activity;

    GridItemClickListener(BaseGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.onItemSelected(i);
    }
}
