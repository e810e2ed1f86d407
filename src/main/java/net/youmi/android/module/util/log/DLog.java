/*
 * Holds debug switches and tag prefixes for utility, ad and offer logging on top of DebugLog; each
 * switch is a constant false.
 */
package net.youmi.android.module.util.log;

public class DLog extends DebugLog {
	public static final boolean isUtilLog = false;
	public static final String mUtilTag = "util_";

	public static final boolean isAdLog = false;
	public static final String mAdTag = "as_";

	public static final boolean isOfferLog = false;
	public static final String mOfferTag = "of_";

	public static final String mDebugTag = "debug_";

}
