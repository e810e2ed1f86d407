package com.ralnevio.v4.scheduler;

/**
 * Work that the Scheduler runs again every interval.
 */
public abstract class Task implements Runnable {

	/**
	 * One minute, in milliseconds.
	 */
	static final long DEFAULT_INTERVAL = 60000;

	private long mInterval = DEFAULT_INTERVAL;

	/**
	 * @param ms the interval in milliseconds, as text; DEFAULT_INTERVAL when it is not a positive
	 *           number
	 */
	public void setInterval(String ms) {
		// Null or non-numeric text leaves 0 here, which then falls back. For example, "soon" gives
		// 60000.
		long interval = 0;
		try {
			interval = Long.parseLong(ms);
		} catch (NumberFormatException e) {
		}
		// Zero and negative values fall back too, so a task is never reposted with a zero delay.
		mInterval = interval > 0 ? interval : DEFAULT_INTERVAL;
	}

	public long getInterval() {
		return mInterval;
	}
}
