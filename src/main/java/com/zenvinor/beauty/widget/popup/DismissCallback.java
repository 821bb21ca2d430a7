/*
 * Callback run after the popup menu is dismissed.
 */
package com.zenvinor.beauty.widget.popup;

public interface DismissCallback {
    void disPop();
}
