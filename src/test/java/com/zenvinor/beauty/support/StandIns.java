/*
 * Gives each test its own servers: before starts an AppServer on a free port and points
 * HttpClient2 at it, then starts a ChatServer that is handed that app server and points Taldelor's
 * login at it. after stops both again. waitFor polls a condition while running the main looper, so
 * work posted to the main thread reaches the test.
 */
package com.zenvinor.beauty.support;

import android.os.AsyncTask;

import com.taldelor.api.Taldelor;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.AppServer;
import stubs.server.ChatServer;

/**
 * Test rule: a fresh stand-in app server on a free loopback port for each test, with the app's
 * server setting pointed at it, and a chat server for its users with the chat SDK's login server
 * pointed at that; waitFor lets the app's background tasks and main-thread posts run.
 */
public class StandIns extends ExternalResource {

	public AppServer server;
	public ChatServer chat;
	private boolean endTheSplash;

	/**
	 * For tests of the main screen: its splash task sleeps 3.5 s on the pool; after each test this
	 * waits for it and lets it finish, so that it ends in that test, not in a later one.
	 */
	public StandIns endingTheSplash() {
		endTheSplash = true;
		return this;
	}

	@Override
	protected void before() throws Throwable {
		server = AppServer.start(0);
		HttpClient2.setServerUrl(server.url());
		chat = ChatServer.start(0, server);
		Taldelor.getInstance().setLoginIP("localhost");
		Taldelor.getInstance().setLoginPort(chat.port());
	}

	@Override
	protected void after() {
		if (endTheSplash) {
			ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
			// Waits at most 50 × 100 ms, about 5 s, for the pool's active threads to drop to zero,
			// then goes on either way.
			for (int i = 0; i < 50 && pool.getActiveCount() > 0; i++) {
				sleep(100);
			}
			// Runs what the finished task posted to the main thread, for up to 1 s.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		chat.stop();
		server.stop();
	}

	/** Runs the main looper until the condition holds; fails after 30 seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// The looper runs before every check, and the deadline is tested only after a failed
			// check.
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 30 s");
			sleep(20);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
