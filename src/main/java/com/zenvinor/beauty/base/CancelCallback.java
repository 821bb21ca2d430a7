/*
 * Callback that the cancel click listener runs before dismissing the dialog.
 */
package com.zenvinor.beauty.base;

public interface CancelCallback {
    void doStringAfterNO();
}
