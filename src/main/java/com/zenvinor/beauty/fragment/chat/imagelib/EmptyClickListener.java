/*
 * A click listener whose onClick is empty, so clicks on the view it is set on have no effect.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final PicSelectActivity activity;

    EmptyClickListener(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
