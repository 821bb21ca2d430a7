/*
 * Runs a data fetch through a shared thread pool and reports the outcome back through this
 * Handler. The constructor builds a progress dialog and queues a LoadTask at once. LoadTask calls
 * callback.getData(), puts the result in a Message with a what code, and sends it back here.
 * handleMessage then either passes the object to callback.processData or shows a toast. As a
 * Handler built with no Looper argument, it delivers messages on the thread that constructed it.
 */
package com.zenvinor.beauty.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvinor.beauty.util.TaskThreadPool;
import com.zenvinor.beauty.util.ToastUtils;

public class BalanceTask extends Handler {

    private ProgressDialog progressDialog;
    Context context;
    DataCallback2<Object> callback;
    private TaskThreadPool taskManager;
    Boolean isFirstLoad = true;
    /**
     * Self-reference that LoadTask uses to send its Message back to this handler.
     */
    BalanceTask handler = this;

    public BalanceTask(Context context, DataCallback2<Object> callback,
                       Boolean isFirstLoad) {
        this.context = context;
        this.callback = callback;
        this.isFirstLoad = isFirstLoad;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中");
        taskManager = TaskThreadPool.getInstance();
        // The load starts inside the constructor, so context, callback and isFirstLoad must
        // already be set, because LoadTask reads them.
        startThreadHandler();
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 carries a fetched object; if that object is null, an error toast is shown instead
        // of calling processData.
        if (msg.what == 1) {
            if (msg.obj == null) {
                ToastUtils.showCustomeToast(context, "数据请求出错,请重试");
            } else {
                callback.processData(msg.obj);
            }
        } else if (msg.what == 2) {
            ToastUtils.showCustomeToast(context, "当前网络不可用，请先连接Internet！");
        } else if (msg.what == 3) {
            String str = (String) msg.obj;
            ToastUtils.showCustomeToast(context, str);
        }else if(msg.what==5){
            callback.processData(msg.obj);
        }
    }

    public void startThreadHandler() {
        LoadTask loadTask = new LoadTask(handler);
        taskManager.addTask(loadTask);
    }
}
