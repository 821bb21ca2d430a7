package com.zenvinor.beauty.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One pool of background threads for the data loaders.
 */
public class TaskThreadPool {

	private static TaskThreadPool instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(4);

	public static synchronized TaskThreadPool getInstance() {
		if (instance == null) {
			instance = new TaskThreadPool();
		}
		return instance;
	}

	public void addTask(Runnable task) {
		executor.execute(task);
	}
}
