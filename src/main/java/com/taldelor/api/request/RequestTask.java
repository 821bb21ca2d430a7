/*
 * Runs one request on an executor thread by passing its stored command, domain override, timeouts
 * and dedupe flag to the owning queue's doRequest.
 */
package com.taldelor.api.request;

import com.taldelor.api.net.TaldelorRequestFuture;
import com.taldelor.api.net.command.BaseCommand;

final class RequestTask implements Runnable {
    private HttpRequestQueue owner;

    private int connectTimeout;
    private int readTimeout;
    private BaseCommand command;
    private String url;
    private boolean dedupe;

    public RequestTask(HttpRequestQueue requestQueue, int connectTimeout, int readTimeout,
            BaseCommand command, String url, boolean dedupe) {
        this.owner = requestQueue;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.command = command;
        this.url = url;
        this.dedupe = dedupe;
    }

    /**
     * Set by the dispatcher before execution.
     */
    TaldelorRequestFuture future;

    @Override
    public void run() {
        // Keys and domain are read from the queue now, at run time. The boolean result is dropped,
        // since the outcome goes through the future and the command callbacks.
        owner.doRequest(future, owner.keys, owner.domain, command, url, dedupe, connectTimeout,
                readTimeout);
    }


}
