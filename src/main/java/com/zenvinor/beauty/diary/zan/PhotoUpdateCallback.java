/*
 * Reacts to PhotoSaver's progress for one saved photo. Before saving, it swaps the panel for the
 * loading layout. After saving, it opens the system crop on the saved file with its output going
 * to a new owner.photoFile under request code 3. On memory failure, it shows a toast and, with
 * finishOnCancel, finishes the activity.
 */
package com.zenvinor.beauty.diary.zan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.nav.CacheFiles;
import com.zenvinor.beauty.nav.PhotoUpdateListener;
import com.zenvinor.beauty.util.ToastUtils;

import java.io.File;

class PhotoUpdateCallback implements PhotoUpdateListener {
    /**
     * The path of the saved copy, which is the crop's input.
     */
    private final String photoPath;
    final PhotoHelper owner;

    PhotoUpdateCallback(PhotoHelper owner, String photoPath) {
        this.owner = owner;
        this.photoPath = photoPath;
    }

    @Override
    public void beforePhotoUpdate() {
        View photoPanel = owner.activity.findViewById(R.id.photo_background);
        photoPanel.setVisibility(View.GONE);
        View photoLoading = owner.activity.findViewById(R.id.photo_loading_layout);
        photoLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterPhotoUpdate() {
        View photoLoading = owner.activity.findViewById(R.id.photo_loading_layout);
        photoLoading.setVisibility(View.GONE);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Only square crops get aspect extras; otherwise no ratio is requested.
        if (owner.cropSquare) {
            // aspect ratio of 1:1
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        intent.setDataAndType(Uri.fromFile(new File(photoPath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // Replacing photoFile here is what lets PhotoHelper.onActivityResult(3) check for the crop
        // output.
        owner.photoFile = CacheFiles.getNextCacheFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(owner.photoFile));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Request code 3 routes the result to the crop branch of PhotoHelper.onActivityResult.
        owner.activity.startActivityForResult(intent, 3);
    }

    @Override
    public void onMemoryOut() {
        View photoLoading = owner.activity.findViewById(R.id.photo_loading_layout);
        photoLoading.setVisibility(View.GONE);
        ToastUtils.showCustomeToast(owner.activity, "好像处理失败了,重新来次");
        if (owner.finishOnCancel) {
            owner.activity.finish();
        }
    }
}
