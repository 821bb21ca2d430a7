/*
 * On a cancel tap, slides the search panel out and hides the soft keyboard.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;

import com.zenvinor.beauty.nav.KeyboardUtils;

class SearchPanelCloseListener implements View.OnClickListener {
    final TagSearchPanel owner;

    SearchPanelCloseListener(TagSearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.hidePanel();
        KeyboardUtils.hideMethod(this.owner.activity);
    }
}
