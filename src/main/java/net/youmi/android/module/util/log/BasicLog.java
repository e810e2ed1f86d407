package net.youmi.android.module.util.log;

import android.util.Log;

/**
 * Shared base of the log classes: one on/off flag and one way to write to android.util.Log.
 */
public class BasicLog {

	/**
	 * Static, so every subclass shares one flag. printLog itself never reads it.
	 */
	protected static boolean mIsEnableLog = false;

	/**
	 * Formats only when args are given, so a message holding '%' is written as it is; a throwable
	 * is written after the message with its stack trace.
	 */
	protected static void printLog(int priority, String tag, Throwable t, String format, Object... args) {
		String msg = format;
		if (args != null && args.length > 0) {
			msg = String.format(format, args);
		}
		if (t != null) {
			// A null message gives the stack trace alone, with no leading newline.
			msg = (msg == null ? "" : msg + "\n") + Log.getStackTraceString(t);
		}
		// A null message with no throwable is written as the text "null".
		Log.println(priority, tag, String.valueOf(msg));
	}
}
