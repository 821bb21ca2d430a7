package com.zenvinor.beauty.support;

import com.taldelor.api.Taldelor;
import com.zenvinor.beauty.net.HttpClient2;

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
		chat.stop();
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
