/*
 * Loads data through a DataProvider on a pool thread and reports back through this Handler.
 * Construction at once queues a DataLoadRunnable, which calls getData off the main thread and
 * sends a coded Message. handleMessage then runs on the thread this Handler was created on and
 * either passes the data to processData or shows a toast.
 */
package com.zenvinor.beauty.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvinor.beauty.util.ToastUtils;
import com.zenvinor.beauty.util.TaskThreadPool;

public class DataHandler extends Handler {

    DataHandler handler = this;

    /**
     * 上下文
     */
    Context context;
    // 数据处理器
    DataProvider<Object> processor;
    // 进度对话框
    private ProgressDialog progressDialog;
    private TaskThreadPool taskThreadPool;

    public DataHandler(Context context, DataProvider<Object> processor) {
        this.context = context;
        this.processor = processor;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中");
        // 执行任务的线程池
        taskThreadPool = TaskThreadPool.getInstance();
        startThreadHandler();
    }

    @Override
    public void handleMessage(final Message msg) {
        // Code 1 carries data, code 2 means no network and code 3 carries an error text. Code 4,
        // sent for a null result, has no branch here and shows nothing.
        if (msg.what == 1) { // 处理数据
            if (msg.obj == null) {
                ToastUtils.showCustomeToast(context, "与服务器连接出错,请检查...");
            } else {
                processor.processData(msg.obj);
            }

        } else if (msg.what == 2) { // 未连接网络
            ToastUtils.showCustomeToast(context, "当前网络不可用，请先连接Internet！");
        } else if (msg.what == 3) {
            String obj = (String) msg.obj;
            ToastUtils.showCustomeToast(context, obj);
        }
    }

    /**
     * 开始线程（连接服务器，加载数据）
     */
    public void startThreadHandler() {
        DataLoadRunnable loadRunnable = new DataLoadRunnable(this);
        taskThreadPool.addTask(loadRunnable);
    }
}
