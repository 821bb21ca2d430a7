/*
 * Builds the city sections for AddressActivity on a worker thread, then on the UI thread fills the
 * city list, binds the letter views and cross-fades from the progress bar to the list.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;

class AddressLoadTask2 extends AsyncTask<Void, Void, Void> {
    final AddressActivity activity;

    AddressLoadTask2(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // This runs off the main thread, so building the sections must not touch views; all view
        // work waits for onPostExecute.
        activity.buildCitySections();
        return null;
    }

    protected void showAddressResult(Void param) {
        activity.setupCityList();
        activity.bindLetterViews();
        activity.listView.startAnimation(new FadeInAnim().getAnim(activity.listView));
        View loadingView = activity.findViewById(R.id.progressBar);
        loadingView.startAnimation(new FadeOutAnim().getAnim(loadingView));
    }

    @Override
    protected void onPostExecute(Void param) {
        showAddressResult(param);
    }
}
