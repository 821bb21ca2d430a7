/*
 * Uses the same background load pattern as DataLoadTask, but wraps it in an EmptyStateHelper's
 * loading state instead of a progress wheel. When showLoading is set, showLoading is called before
 * the load and showView after it, both on the main thread.
 */
package com.zenvinor.beauty.base;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenvinor.beauty.widget.loading.EmptyStateHelper;

import java.util.ArrayList;

/**
 * 开始的加载显示不一样
 */
public class LoadingDataTask<T> extends AsyncTask<Void, Float, T> {

    private Context context;
    public EmptyStateHelper loadingView;
    private Boolean showLoading;
    private LoadingDataLoader<T> loader;

    @Override
    protected T doInBackground(Void... params) {
        return loadData(params);
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        updateProgress(values);
    }

    public LoadingDataTask(Context context, EmptyStateHelper loadingView, Boolean showLoading,
                           LoadingDataLoader<T> loader) {
        this.context = context;
        this.loadingView = loadingView;
        this.showLoading = showLoading;
        this.loader = loader;
    }

    @Override
    protected void onPreExecute() {
        // showLoading must be non-null, as it is unboxed here and in onPostExecute.
        if (showLoading) {
            loadingView.showLoading();
        }

        super.onPreExecute();
    }

    protected T loadData(Void... params) {
        return loader.dataLoad();
    }

    /**
     * Only forwards to the base method; progress values do not change the loading view.
     */
    protected void updateProgress(Float... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        if (showLoading) {
            loadingView.showView();
        }
        // Unlike DataLoadTask, every non-null result that is not a String reaches updateView; the
        // ArrayList branch and the last branch do the same thing.
        if (result instanceof ArrayList) {
            loader.updateView(result);
        } else if (result instanceof String) {
            String msg = (String) result;
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } else if (result == null) {
            Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
        } else {
            loader.updateView(result);
        }
    }

}
