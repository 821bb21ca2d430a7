/*
 * Lets PhotoHelper report back to its host: once when delete is tapped, and once when a cropped
 * photo is ready.
 */
package com.zenvinor.beauty.diary.zan;

public interface PhotoCallback {
    void doAfterClickTvDel();
    void onResultPhoto();
}
