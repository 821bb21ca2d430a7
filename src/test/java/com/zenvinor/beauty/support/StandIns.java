package com.zenvinor.beauty.support;

import com.zenvinor.beauty.net.HttpClient2;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.AppServer;

/**
 * Test rule: a fresh stand-in app server on a free loopback port for each test, with the app's
 * server setting pointed at it; waitFor lets the app's background tasks and main-thread posts run.
 */
public class StandIns extends ExternalResource {

	public AppServer server;

	@Override
	protected void before() throws Throwable {
		server = AppServer.start(0);
		HttpClient2.setServerUrl(server.url());
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Runs the main looper until the condition holds; fails after 30 seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 30 s");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
