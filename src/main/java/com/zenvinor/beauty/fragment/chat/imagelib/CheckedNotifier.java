/*
 * Recomputes the selection count stored on the activity and rewrites the done and preview button
 * labels as count/limit; for example 2 selected with a limit of 4 gives "完成(2/4)".
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

class CheckedNotifier implements CheckedNotifier2 {

    final PicSelectActivity activity;

    CheckedNotifier(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyChecked() {
        this.activity.selectedCount = this.activity.countSelected();
        activity.doneButton.setText("完成("+this.activity.selectedCount+"/"+PicSelectConstants.getLimit()+")");
        activity.previewButton.setText("预览("+this.activity.selectedCount+"/"+PicSelectConstants.getLimit()+")");

    }

}
