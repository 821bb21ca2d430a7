/*
 * Click handler for the keypad's delete button; each click removes the last typed digit through
 * PageNumberPad.deleteDigit.
 */
package com.zenvinor.beauty.share;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final PageNumberPad pad;

    DeleteClickListener(PageNumberPad pageNumberPad) {
        this.pad = pageNumberPad;
    }

    @Override
    public void onClick(View v) {
        this.pad.deleteDigit();
    }

}
