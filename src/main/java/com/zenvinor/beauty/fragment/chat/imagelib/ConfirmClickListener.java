/*
 * Finishes the picker with RESULT_OK, returning the selected ImageItem list in the "images" extra
 * of the result Intent.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.List;

class ConfirmClickListener implements View.OnClickListener {

    final PicSelectActivity activity;

    ConfirmClickListener(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        List<ImageItem> images = this.activity.getSelectedImages();
        Intent i = new Intent();
        // The list is put in as a Serializable, so the receiver reads it back with
        // getSerializableExtra.
        i.putExtra("images", (Serializable) images);
        this.activity.setResult(Activity.RESULT_OK, i);
        this.activity.finish();

    }

}
