/*
 * Queries the image folders and posts them to the activity's handler as message 4097, the code
 * FolderHandler checks for, so the list is applied on that handler's thread.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.os.Message;

class FolderLoadTask implements Runnable {

    final PicSelectActivity activity;

    FolderLoadTask(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = this.activity.handler.obtainMessage();
        msg.what = 4097;
        msg.obj = ImageFolderLoader.newInstance(this.activity).getFolders();
        msg.sendToTarget();
    }

}
