/*
 * Callback that the confirm click listeners run before dismissing the dialog.
 */
package com.zenvinor.beauty.base;

public interface ConfirmCallback {
    void doStringAfterOK();
}
