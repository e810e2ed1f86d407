/*
 * A thread factory that names each thread "<prefix>-pool-thread-<n>" with a per-factory counter
 * starting at 1. Each thread goes into a ThreadGroup named after the prefix and gets the factory's
 * priority and non-daemon status.
 */
package net.youmi.android.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import net.youmi.android.common.util.TextUtil;

class NamedThreadFactory implements ThreadFactory {

	/**
	 * Counts factories across the process. An empty prefix becomes "default" plus the count before
	 * this factory increments it, so the third such factory is named "default2".
	 */
	protected static AtomicInteger sFactoryCount = new AtomicInteger();
	protected AtomicInteger threadCount = new AtomicInteger();
	protected String namePrefix;
	protected ThreadGroup group;
	protected int priority;

	public NamedThreadFactory(int priority, String threadFactoryNamePrefix) {
		super();

		if (TextUtil.isEmpty(threadFactoryNamePrefix)) {
			this.namePrefix = "default" + sFactoryCount.get();
		} else {
			namePrefix = threadFactoryNamePrefix;
		}

		this.priority = priority;

		group = new ThreadGroup(namePrefix);

		sFactoryCount.getAndIncrement();
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = null;

		try {
			String name = String.format("%s-pool-thread-%d", namePrefix,
					threadCount.incrementAndGet());

			// A stack size of 0 lets the VM use its default.
			thread = new Thread(group, r, name, 0);

			// New threads inherit daemon status from the creating thread, so it is forced off
			// here.
			if (thread.isDaemon()) {
				thread.setDaemon(false);
			}

			thread.setPriority(this.priority);
		} catch (Exception e) {

		}

		return thread;
	}

}
