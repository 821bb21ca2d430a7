/*
 * Runs HTTP requests on one of two executors: a cached pool that lets post calls overlap, and a
 * single-thread executor that runs postInqueue calls one at a time in order.
 */
package com.taldelor.api.net;

import android.os.Message;

import com.taldelor.api.net.command.BaseCommand;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class RequestDispatcher {
	private ExecutorService requestPool;
	private ExecutorService scheduledPool;
	private HttpRequestQueue owner;

	public RequestDispatcher(HttpRequestQueue owner) {
		this.owner = owner;
		requestPool = Executors.newCachedThreadPool();
		scheduledPool = Executors.newSingleThreadScheduledExecutor();
	}

	/** 发送请求 **/
	public final TaldelorRequestFuture dispatch(Message msg, boolean isRunning) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		final BaseCommand command = (BaseCommand) map.get("command");
		final String url = (String) map.get("url");
		final int connectTimeout = msg.arg1;
		final int readTimeout = msg.arg2;

		ExecutorService executor = null;
		// 0 picks the cached pool and 1 the single-thread executor; any other value leaves
		// executor null and execute throws NullPointerException.
		switch (msg.what) {
		case 0:
			executor = requestPool;
			break;
		case 1:
			executor = scheduledPool;
			break;
		default:
			break;
		}

		final RequestTask task = new RequestTask(owner, connectTimeout, readTimeout, command, url, true);
		TaldelorRequestFuture future = new TaldelorRequestFuture(task);
		// Assigned before execute because run passes task.future to executeRequest; the executor
		// runs the future, which is built around the task.
		task.future = future;
		executor.execute(future);
		return future;
	}

}
