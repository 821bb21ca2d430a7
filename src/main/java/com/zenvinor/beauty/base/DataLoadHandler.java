/*
 * Handler that starts a background load as soon as it is built and reports the outcome.
 * NetworkTask calls the callback's getData on a pool thread and posts a result code. handleMessage
 * then passes the data to processData or shows a toast. Results are handled on the thread whose
 * Looper the handler is built on.
 */
package com.zenvinor.beauty.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvinor.beauty.util.TaskThreadPool;
import com.zenvinor.beauty.util.ToastUtils;

public class DataLoadHandler extends Handler {

	DataLoadHandler self = this;
	Context context = null;

	// 1:返回数据 2: 提示网络未打开 3:返回错误提示 4:返回数据为空
	private TaskThreadPool loader;

	DataCallback<Object> callback;

	private ProgressDialog progressDialog;

	public DataLoadHandler(Context context,
			DataCallback<Object> callback) {
		this.context = context;
		this.callback = callback;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中");
		loader = TaskThreadPool.getInstance();
		startThreadHandler();
	}

	@Override
	public void handleMessage(Message msg) {
		// Code 1 with data goes to processData, and code 1 with null shows a connection error.
		// Code 2 shows a no-network toast, code 3 shows msg.obj as the text, and code 4 matches no
		// branch.
		if (msg.what == 1) {
			if (null == msg.obj)
				ToastUtils.showCustomeToast(context, "与服务器连接出错,请检查...");
			else
			    callback.processData(msg.obj);
		} else if (msg.what == 2) {
			ToastUtils.showCustomeToast(context, "当前网络不可用，请先连接Internet！");
		} else if (msg.what == 3) {
			String message=(String)msg.obj;
			ToastUtils.showCustomeToast(context, message);
		}
	}

	public void startThreadHandler() {
		NetworkTask networkTask = new NetworkTask(this);
		loader.addTask(networkTask);
	}

}
