/*
 * Exposes the activity's selectedCount, which CheckedNotifier recomputes on each change, through
 * ImageSelectionCounter.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

class SelectedCountProvider implements ImageSelectionCounter {

    final PicSelectActivity activity;

    SelectedCountProvider(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getImageSelectedCount() {
        return this.activity.selectedCount;
    }

}
