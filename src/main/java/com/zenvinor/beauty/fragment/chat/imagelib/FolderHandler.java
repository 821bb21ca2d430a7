/*
 * Receives the folder list posted by FolderLoadTask under what 4097 and shows an album in the
 * image grid; other message codes are ignored.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

class FolderHandler extends Handler {
    final PicSelectActivity activity;

    FolderHandler(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 4097: 相册列表加载完成
        if (4097 == msg.what) {
            this.activity.folders = (List<AlbumBean>) msg.obj;
            // With no folders, a placeholder album holding one blank ImageItem is shown, and no
            // popup is built, so the album toggle does nothing.
            if (null == this.activity.folders || this.activity.folders.size() == 0) {
                List<ImageItem> list = new ArrayList<ImageItem>();
                list.add(new ImageItem());
                AlbumBean all = new AlbumBean("", 1, list, "");
                this.activity.imageAdapter.taggle(all);
            } else {

                // The first folder is shown; the order comes from a HashMap in ImageFolderLoader,
                // so which folder comes first is not fixed.
                AlbumBean	 item =activity.folders.get(0);
                activity.imageAdapter.taggle(item);

                this.activity.folderPopup = this.activity.createFolderPopup();
            }
        }
    }
}
