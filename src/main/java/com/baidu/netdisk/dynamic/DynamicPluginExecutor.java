/*
 * Runs plugin sync tasks and plugin launch tasks on two separate single-thread queues held in
 * static fields. Every instance therefore feeds the same two threads, and each queue runs its
 * tasks one at a time in submission order. Each queue is built lazily under its own lock.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.executor.task.ThreadFactories;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 动态下载功能的专用线程池
 * 
 */
public class DynamicPluginExecutor {

	@SuppressWarnings("unused")
	private static final String TAG = "DynamicPluginExecutor";

	private static ExecutorService syncExecutor;

	private static ExecutorService launchExecutor;

	private static Object SYNC_LOCK = new Object();

	private static Object LAUNCH_LOCK = new Object();

	/** 同步插件单线程任务 **/
	public void executeSync(Runnable command) {
		synchronized (SYNC_LOCK) {
			if (syncExecutor == null || syncExecutor.isShutdown()) {
				syncExecutor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory("SyncExecutorService"));
			}

			syncExecutor.execute(command);
		}
	}

	/** 启动插件单线程任务 **/
	public void executeLaunch(Runnable command) {
		synchronized (LAUNCH_LOCK) {
			if (launchExecutor == null || launchExecutor.isShutdown()) {
				launchExecutor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory("LaunchExecutorService"));
			}

			launchExecutor.execute(command);
		}
	}

	/**
	 * Tasks already queued still run, but new ones are refused. Nulling the fields makes the next
	 * execute call build a fresh executor.
	 */
	public void shutdown() {
		synchronized (SYNC_LOCK) {
			if (syncExecutor != null) {
				syncExecutor.shutdown();
				syncExecutor = null;
			}
		}

		synchronized (LAUNCH_LOCK) {
			if (launchExecutor != null) {
				launchExecutor.shutdown();
				launchExecutor = null;
			}
		}
	}
}
