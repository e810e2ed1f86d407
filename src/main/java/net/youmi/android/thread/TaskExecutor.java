/*
 * Runs tasks on a pool with no core threads and no thread limit. The SynchronousQueue hands each
 * task straight to an idle thread or a new one, and idle threads end after 60 seconds.
 */
package net.youmi.android.thread;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class TaskExecutor {

	protected ThreadPoolExecutor executor;

	protected NamedThreadFactory factory;

	public TaskExecutor() {
		super();

		factory = new NamedThreadFactory(Thread.NORM_PRIORITY,
				"DefalutThreadFactory");

		executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
				TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), factory);

	}

	/**
	 * Null commands are ignored, and rejection exceptions are swallowed, so a task can fail to run
	 * without any signal to the caller.
	 */
	public void execute(Runnable command) {
		if (command != null) {
			try {
				executor.execute(command);
			} catch (Exception e) {

			}
		}
	}

}
