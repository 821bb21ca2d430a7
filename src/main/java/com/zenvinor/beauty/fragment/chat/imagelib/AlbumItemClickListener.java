/*
 * Handles a tap on an album in the folder popup: the tapped AlbumBean is passed to the activity's
 * image adapter through taggle, its name becomes the folder label, and the popup closes.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final PicSelectActivity activity;

    private final PopupWindow popup;

    AlbumItemClickListener(PicSelectActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long row) {
        AlbumBean item = (AlbumBean) adapter.getItemAtPosition(position);
        this.activity.imageAdapter.taggle(item);
        this.activity.folderNameText.setText(item.folderName);
        popup.dismiss();
    }

}
