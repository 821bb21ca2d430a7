/*
 * Callbacks for the photo save task: one before it starts, one on success, and one for any false
 * result from rotateAndSave.
 */
package com.zenvinor.beauty.nav;

public interface PhotoUpdateListener {
    void beforePhotoUpdate();

    void afterPhotoUpdate();

    void onMemoryOut();
}
