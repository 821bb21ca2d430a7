/*
 * Runs a photo-picking panel inside a host activity. Camera (request 1) or gallery (request 2)
 * input goes through updatePhoto to PhotoSaver. PhotoUpdateCallback then launches the crop
 * (request 3) into a new photoFile, and the crop result reaches PhotoCallback. The host must call
 * init first and forward onActivityResult, onBackPressed and onDestroy. finishOnCancel turns each
 * close, cancel or failure path into finishing the activity.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.nav.CacheFiles;
import com.zenvinor.beauty.nav.PhotoSaver;
import com.zenvinor.beauty.util.MediaUriConverter;

import java.io.File;

public class PhotoHelper implements View.OnClickListener {

    Activity activity;
    /**
     * The camera target before capture, replaced by the crop output in PhotoUpdateCallback, and
     * cleared by delete or clearFilePhoto.
     */
    File photoFile = null;
    /**
     * When true, closing the panel, pressing back on it, or an empty result finishes the activity
     * instead of hiding the panel.
     */
    boolean finishOnCancel = false;
    /**
     * Set by showPhoto and read by PhotoUpdateCallback to request a 1:1 crop.
     */
    boolean cropSquare = false;
    private PhotoCallback callback;

    public void init(Activity activity, PhotoCallback callback) {
        init(activity, callback, false);
    }

    /**
     * Every view looked up here must exist in the activity's current layout, so init has to run
     * after the content view is set.
     */
    public void init(Activity activity, PhotoCallback callback, boolean finishOnCancel) {
        this.callback = callback;
        this.activity = activity;
        this.finishOnCancel = finishOnCancel;
        bindBackgroundTouch();
        bindCameraClick();
        bindGalleryClick();
        bindCloseClick();
        bindDeleteClick();
        bindPhotoTouch();
    }

    private void bindDeleteClick() {
        View delete = activity.findViewById(R.id.photo_tv_del);
        delete.setOnClickListener(this);
    }

    private void bindCameraClick() {
        View camera = activity.findViewById(R.id.photo_via_camera);
        camera.setOnClickListener(this);
    }

    private void bindGalleryClick() {
        View gallery = activity.findViewById(R.id.photo_via_gallery);
        gallery.setOnClickListener(this);
    }

    private void bindCloseClick() {
        View close = activity.findViewById(R.id.diary_pic_panel_close);
        close.setOnClickListener(this);
    }

    private void bindPhotoTouch() {
        View photoPanel = activity.findViewById(R.id.photo_loading_layout);
        photoPanel.setOnTouchListener(new LoadingTouchBlocker(this));
    }

    private void bindBackgroundTouch() {
        View photoPanel = activity.findViewById(R.id.photo_background);
        photoPanel.setOnTouchListener(new PhotoPanelTouchBlocker(this));
    }

    @Override
    public void onClick(View v) {
        // One listener serves four views, so the view id selects the action.
        if (v.getId() == R.id.diary_pic_panel_close) {
            if (finishOnCancel) {
                activity.finish();
            } else {
                hidePhoto();
            }
        } else if (v.getId() == R.id.photo_via_camera) {
            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A fresh cache file is passed as EXTRA_OUTPUT so the camera writes there. Success is
            // later judged by this file existing, not by resultCode.
            photoFile = CacheFiles.getNextCacheFile();
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            photoIntent.putExtra("return-data", false);
            activity.startActivityForResult(photoIntent, 1);
        } else if (v.getId() == R.id.photo_via_gallery) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra("return-data", false);
            activity.startActivityForResult(intent, 2);
        } else if (v.getId() == R.id.photo_tv_del) {
            // Clearing photoFile makes the next showPhoto(true) hide the delete button.
            hidePhoto();
            photoFile = null;
            callback.doAfterClickTvDel();
        }
    }

    /**
     * resultCode is never read. Camera and crop success are judged by photoFile existing, and a
     * gallery pick by non-null data.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (photoFile != null && photoFile.exists()) {
                updatePhoto(photoFile.getPath());
            } else if (finishOnCancel) {
                activity.finish();
            }
        } else if (requestCode == 2) {
            if (null == data) {
                if (finishOnCancel) {
                    activity.finish();
                }
            } else {
                // The gallery returns a content Uri, which MediaUriConverter turns into a file
                // whose path PhotoSaver reads.
                updatePhoto(new MediaUriConverter(activity).uri2File(data.getData()).getPath());
            }
        } else if (requestCode == 3) {
            // At this point photoFile is the crop output chosen in
            // PhotoUpdateCallback.afterPhotoUpdate.
            if (photoFile != null && photoFile.exists()) {
                callback.onResultPhoto();
            } else if (finishOnCancel) {
                activity.finish();
            }
        }
    }

    /**
     * PhotoSaver writes into a new cache file. That same path goes to PhotoUpdateCallback so the
     * crop reads the saved copy rather than the source.
     */
    private void updatePhoto(String photoPath) {
        Log.d("aaaa", "aaaa");
        PhotoSaver saver = new PhotoSaver(activity);
        String photoFileName = CacheFiles.getNextCacheFile().getPath();
        saver.update(photoPath, photoFileName, 800, new PhotoUpdateCallback(this, photoFileName), cropSquare);
    }

    /**
     * cropSquare is kept for the later crop. The delete button is updated only when showDel is
     * true, and then shown only if a photo file exists.
     */
    public void showPhoto(boolean showDel, boolean cropSquare) {
        this.cropSquare = cropSquare;
        View photoPanel = activity.findViewById(R.id.photo_background);

        photoPanel.setVisibility(View.VISIBLE);
        if (showDel) {
            if (photoFile != null && photoFile.exists()) {
                activity.findViewById(R.id.photo_tv_del).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.photo_tv_del).setVisibility(View.GONE);
            }
        }
    }

    public void showPhoto(boolean showDel) {
        showPhoto(showDel, false);
    }

    public void hidePhoto() {
        View photoPanel = activity.findViewById(R.id.photo_background);
        photoPanel.setVisibility(View.GONE);
    }

    /**
     * Returns true when it dealt with back because the panel was visible, telling the host to skip
     * its default handling.
     */
    public boolean onBackPressed() {
        boolean cancelled = false;
        View photoPanel = activity.findViewById(R.id.photo_background);
        if (photoPanel.getVisibility() == View.VISIBLE) {
            if (finishOnCancel) {
                activity.finish();
            } else {
                hidePhoto();
            }
            cancelled = true;
        }
        return cancelled;
    }

    public void onDestroy() {
        // The host should call this from its own onDestroy; it delegates to CacheFiles.clearCache.
        CacheFiles.clearCache();
    }

    public File getFilePhoto() {
        return photoFile;
    }

    public void clearFilePhoto() {
        this.photoFile = null;
    }

}
