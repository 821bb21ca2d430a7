/*
 * The queue and the command write to the future from their own thread while the caller reads it,
 * which is why its fields are volatile.
 */
package com.taldelor.api.net;

import java.util.concurrent.FutureTask;

import org.apache.http.client.methods.HttpPost;

/**
 * The handle of one HTTP command: get() waits for it (true once the reply was parsed), getCode()
 * is the result code the command stored, and cancel also aborts the running POST.
 */
public class TaldelorRequestFuture extends FutureTask<Boolean> {
	private volatile int code;
	private volatile HttpPost method;

	public TaldelorRequestFuture(Runnable task) {
		super(task, null);
	}

	/** Public, so that the queues in other packages can complete it. */
	@Override
	public void set(Boolean result) {
		super.set(result);
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setMethod(HttpPost method) {
		this.method = method;
	}

	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		boolean cancelled = super.cancel(mayInterruptIfRunning);
		// Read once, so the null check and the abort see the same request; a request set after
		// cancel returns is not aborted.
		HttpPost post = method;
		// The abort happens only when this call actually cancelled, so a request that already
		// finished is left alone.
		if (cancelled && post != null)
			post.abort();
		return cancelled;
	}
}
