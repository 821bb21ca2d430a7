/*
 * Runs PhotoSaver.rotateAndSave on a background thread with the rotation given to execute, and
 * calls the owner's listener before and after on the UI thread.
 */
package com.zenvinor.beauty.nav;

import android.os.AsyncTask;

class PhotoUpdateTask extends AsyncTask<Integer, Void, Boolean> {
    final PhotoSaver owner;
    private boolean squire = false;

    public PhotoUpdateTask(PhotoSaver owner, boolean squire) {
        this.owner = owner;
        this.squire = squire;
    }

    @Override
    protected void onPreExecute() {
        if (owner.listener != null)
            owner.listener.beforePhotoUpdate();
    }

    @Override
    protected Boolean doInBackground(Integer... rotate) {
        return this.rotateInBackground(rotate);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.deliverResult(result);
    }

    protected Boolean rotateInBackground(Integer... rotate) {
        // Only the first argument is used; each PhotoSaver call passes exactly one rotation.
        return owner.rotateAndSave(rotate[0], squire);
    }

    protected void deliverResult(Boolean result) {
        // Any false result, including an unreadable image or a target that can't be opened, is
        // reported as onMemoryOut.
        if (!result) {
            if (owner.listener != null)
                owner.listener.onMemoryOut();
        } else {
            if (owner.listener != null)
                owner.listener.afterPhotoUpdate();
        }
    }
}
