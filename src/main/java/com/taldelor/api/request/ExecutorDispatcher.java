/*
 * Turns a queued message into a running request. It unpacks the command, the domain override and
 * the two timeouts, picks a thread pool by the message code, and runs a future that wraps a
 * RequestTask.
 */
package com.taldelor.api.request;

import com.taldelor.api.absl.AbsMessage;
import com.taldelor.api.net.TaldelorRequestFuture;
import com.taldelor.api.net.command.BaseCommand;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ExecutorDispatcher {

    private HttpRequestQueue owner;

    private ExecutorService scheduler;
    private ExecutorService cachedPool;

    public ExecutorDispatcher(HttpRequestQueue arg) {
        owner = arg;
        // Code 0 goes to the cached pool, which runs requests in parallel. Code 1 goes to the
        // single thread, which runs them one at a time in order.
        cachedPool = Executors.newCachedThreadPool();
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    public final TaldelorRequestFuture dispatch(AbsMessage msg, boolean pending) {

        HashMap<String, Object> hashMap = (HashMap<String, Object>) msg.obj;

        BaseCommand command = (BaseCommand) hashMap.get("command");
        String tempDomain = (String) hashMap.get("url");
        int connectTimeOut = msg.arg1;
        int readTiemOut = msg.arg2;

        ExecutorService executor = null;
        switch (msg.what) {
            case 0:
                executor = cachedPool;
                break;
            case 1:
                executor = scheduler;
                break;
        }

        // Every dispatched task is built with dedupe on.
        RequestTask task = new RequestTask(owner, connectTimeOut, readTiemOut, command, tempDomain,
                true);

        TaldelorRequestFuture result = new TaldelorRequestFuture(task);
        // The future is linked before execute so that the task can report to it once it runs.
        task.future = result;

        executor.execute(result);

        return result;
    }

}
