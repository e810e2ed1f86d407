package net.youmi.android.common.util;

public class TextUtil {

	/**
	 * True for null or "", unlike StringUtil.isNullOrEmpty a blank text is not empty.
	 */
	public static boolean isEmpty(String text) {
		// Null is checked first, so length() is never called on null.
		return text == null || text.length() == 0;
	}
}
