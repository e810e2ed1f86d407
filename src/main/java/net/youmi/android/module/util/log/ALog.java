/*
 * Static logging front end with a fixed tag. Each level (info, error, warn, debug, verbose) has
 * overloads for a message, a format with arguments, a message with a throwable, and a throwable
 * alone, all forwarding to BasicLog's printLog with the matching Android priority. Every call
 * first checks the shared enable flag, so nothing reaches printLog while logging is off.
 */
package net.youmi.android.module.util.log;

import android.util.Log;

public class ALog extends BasicLog {
	/**
	 * Every overload passes this tag, so all output from this class shares one logcat tag.
	 */
	private static String mTag = "YoumiSdk";

	public static void setAdLogEnabled(boolean enable) {
		// Sets the static flag held in BasicLog that every method below checks before printing.
		mIsEnableLog = enable;
	}

	public static void i(String msg) {
		if (mIsEnableLog) {
			printLog(Log.INFO, mTag, null, msg);
		}
	}

	public static void i(String format, Object... args) {
		if (mIsEnableLog) {
			// The format and its arguments are passed on separately, so no string is built here.
			printLog(Log.INFO, mTag, null, format, args);
		}
	}

	public static void i(String msg, Throwable t) {
		if (mIsEnableLog) {
			printLog(Log.INFO, mTag, t, msg);
		}
	}

	public static void i(Throwable t) {
		if (mIsEnableLog) {
			// A null message is passed, leaving the throwable as the only content given to
			// printLog.
			printLog(Log.INFO, mTag, t, null);
		}
	}

	public static void e(String msg) {
		if (mIsEnableLog) {
			printLog(Log.ERROR, mTag, null, msg);
		}
	}

	public static void e(String format, Object... args) {
		if (mIsEnableLog) {
			printLog(Log.ERROR, mTag, null, format, args);
		}
	}

	public static void e(String msg, Throwable t) {
		if (mIsEnableLog) {
			printLog(Log.ERROR, mTag, t, msg);
		}
	}

	public static void e(Throwable t) {
		if (mIsEnableLog) {
			printLog(Log.ERROR, mTag, t, null);
		}
	}

	public static void w(String msg) {
		if (mIsEnableLog) {
			printLog(Log.WARN, mTag, null, msg);
		}
	}

	public static void w(String format, Object... args) {
		if (mIsEnableLog) {
			printLog(Log.WARN, mTag, null, format, args);
		}
	}

	public static void w(String msg, Throwable t) {
		if (mIsEnableLog) {
			printLog(Log.WARN, mTag, t, msg);
		}
	}

	public static void w(Throwable t) {
		if (mIsEnableLog) {
			printLog(Log.WARN, mTag, t, null);
		}
	}

	public static void d(String msg) {
		if (mIsEnableLog) {
			printLog(Log.DEBUG, mTag, null, msg);
		}
	}

	public static void d(String format, Object... args) {
		if (mIsEnableLog) {
			printLog(Log.DEBUG, mTag, null, format, args);
		}
	}

	public static void d(String msg, Throwable t) {
		if (mIsEnableLog) {
			printLog(Log.DEBUG, mTag, t, msg);
		}
	}

	public static void d(Throwable t) {
		if (mIsEnableLog) {
			printLog(Log.DEBUG, mTag, t, null);
		}
	}

	public static void v(String msg) {
		if (mIsEnableLog) {
			printLog(Log.VERBOSE, mTag, null, msg);
		}
	}

	public static void v(String format, Object... args) {
		if (mIsEnableLog) {
			printLog(Log.VERBOSE, mTag, null, format, args);
		}
	}

	public static void v(String msg, Throwable t) {
		if (mIsEnableLog) {
			printLog(Log.VERBOSE, mTag, t, msg);
		}
	}

	public static void v(Throwable t) {
		if (mIsEnableLog) {
			printLog(Log.VERBOSE, mTag, t, null);
		}
	}

}
