/*
 * A click listener that closes the FocusAddActivity it was built with, whichever view was clicked.
 */
package com.zenvinor.beauty;

import android.view.View;

class FeedAdapter implements View.OnClickListener
{
    final FocusAddActivity activity;
    FeedAdapter(FocusAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
