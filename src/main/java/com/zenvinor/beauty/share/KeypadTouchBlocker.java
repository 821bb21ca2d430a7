/*
 * Touch listener for the page keypad that returns true for every event, so the keypad consumes
 * taps that land between its buttons.
 */
package com.zenvinor.beauty.share;

import android.view.MotionEvent;
import android.view.View;

class KeypadTouchBlocker implements View.OnTouchListener {
    final PageNumberPad pad;

    KeypadTouchBlocker(PageNumberPad pageNumberPad) {
        this.pad = pageNumberPad;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        return true;
    }
}
