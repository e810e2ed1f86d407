package net.youmi.android.module.util.log;

/**
 * Base of the debug log flags in DLog.
 */
public class DebugLog extends BasicLog {
}
