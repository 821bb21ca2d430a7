/*
 * Runs a DataLoader's dataLoad in the background and hands the outcome back on the main thread,
 * optionally wrapping the load in a ProgressWheel. The wheel is shown before the load and faded
 * out after it. The result's type decides between updateView and a long toast.
 */
package com.zenvinor.beauty.base;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.widget.progress.ProgressWheel;

import java.util.ArrayList;

public class DataLoadTask<T> extends AsyncTask<Void, Float, T> {

    private Context context;
    private ProgressWheel progressWheel;
    /**
     * Must be non-null, since it is unboxed in onPreExecute, updateProgress and onPostExecute.
     */
    private Boolean showProgress;
    private DataLoader<T> loader;

    @Override
    protected T doInBackground(Void... params) {
        return loadData(params);
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        updateProgress(values);
    }

    public DataLoadTask(Context context, ProgressWheel progressWheel,
                        Boolean showProgress, DataLoader<T> loader) {
        this.context = context;
        this.progressWheel = progressWheel;
        this.showProgress = showProgress;
        this.loader = loader;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressWheel.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }

    protected T loadData(Void... params) {
        return loader.dataLoad();
    }

    protected void updateProgress(Float... values) {
        super.onProgressUpdate(values);
        if (showProgress) {
            // Only the first progress value is used.
            progressWheel.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        if (showProgress) {
            progressWheel.startAnimation(new FadeOutAnim(100).getAnim(progressWheel));
        }
        // Only ArrayList results reach updateView. A String is shown as the error text, null as a
        // generic error, and any other type leads to no action.
        if (result instanceof ArrayList) {
            loader.updateView(result);
        } else if (result instanceof String) {
            String msg = (String) result;
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }else if (result == null){
            Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
        }
    }

}
