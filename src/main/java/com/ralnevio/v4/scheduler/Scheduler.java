package com.ralnevio.v4.scheduler;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

/**
 * Runs tasks on the main looper, each after its interval and then again every interval.
 */
public class Scheduler {

	private static Scheduler sInstance;

	private final Handler mHandler;

	private Scheduler(Context context) {
		mHandler = new Handler(context.getMainLooper());
	}

	/**
	 * There is one scheduler per process. Later calls return it whatever context they pass.
	 */
	public static synchronized Scheduler getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Scheduler(context);
		}
		return sInstance;
	}

	/**
	 * The task itself is the token of its runs on the handler, so cancel finds them.
	 */
	public void schedule(final Task task) {
		// The first run comes one full interval after scheduling, not at once.
		mHandler.postAtTime(new Runnable() {
			@Override
			public void run() {
				task.run();
				// The task reposts itself with the same token, so a single cancel also stops the
				// runs still to come. The interval is read again on each run, so setInterval takes
				// effect from the next run.
				mHandler.postAtTime(this, task, SystemClock.uptimeMillis() + task.getInterval());
			}
		}, task, SystemClock.uptimeMillis() + task.getInterval());
	}

	public void cancel(Task task) {
		// This removes every pending run posted with this task as token. A task scheduled twice
		// loses both of its loops.
		mHandler.removeCallbacksAndMessages(task);
	}
}
