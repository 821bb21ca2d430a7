/*
 * Runs a SplashTask in the background once init has stored the finish callback and set a touch
 * listener on the splash container.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.os.AsyncTask;

import com.zenvinor.beauty.R;

public class HintPanel {


    Activity activity;
    OnFinishListener callback;
    private AsyncTask<Void, Void, Void> hintTask = new SplashTask(this);


    public HintPanel(Activity activity) {
        this.activity = activity;
    }

    public void init(OnFinishListener callback) {

        this.callback = callback;

        activity.findViewById(R.id.splash_container).setOnTouchListener(new ConsumeTouchListener(this));

        // The field holds a single AsyncTask, and an AsyncTask runs only once, so a second init
        // call throws.
        hintTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    }

}
