/*
 * True if any argument is null or only whitespace; no arguments gives false.
 */
package net.youmi.android.module.util;

public class StringUtil {
	public static boolean isNullOrEmpty(String... strs){
		for(String s : strs){
			if(s == null || s.trim().length() == 0)
				return true;
		}
		return false;
	}
}
