/*
 * Carries one request's timeouts, command and optional base URL to a worker thread; run reads the
 * owner's keys and domain only when it starts.
 */
package com.taldelor.api.net;

import com.taldelor.api.net.command.BaseCommand;

final class RequestTask implements Runnable {

	private HttpRequestQueue owner;
	private int connectTimeout;
	private int readTimeout;
	private BaseCommand command;
	private String url;
	/**
	 * Set by RequestDispatcher after construction and before execution; run hands it on so that
	 * executeRequest can complete it.
	 */
	TaldelorRequestFuture future;
	private boolean async;

	public RequestTask(HttpRequestQueue httpRequestQueue, int connectTimeout, int readTimeout, BaseCommand command,
			String url, boolean async) {
		this.owner = httpRequestQueue;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.command = command;
		this.url = url;
	}

	@Override
	public final void run() {
		owner.executeRequest(future, owner.keys, owner.domain, command, url, connectTimeout, readTimeout);
	}
}
