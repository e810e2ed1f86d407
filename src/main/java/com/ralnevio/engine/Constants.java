package com.ralnevio.engine;

/**
 * Names shared by AdService, its config task and the apps that listen to it.
 */
public class Constants {

	/** The config namespace of AdService. */
	public static final String CONFIG_NAMESPACE = "ad_service";
	/** Milliseconds between two config task runs, as text. */
	public static final String KEY_CONFIG_INTERVAL = "config_interval";
	/** "true" schedules the config task. */
	public static final String KEY_CONFIG_ENABLED = "config_enabled";

	/**
	 * Broadcast actions; the sender and the apps that listen must use these same strings.
	 */
	public static final String ACTION_CONFIG_CHANGED = "com.ralnevio.action.CONFIG_CHANGED";
	public static final String ACTION_SERVICE_STOPPED = "com.ralnevio.action.SERVICE_STOPPED";
	public static final String ACTION_SERVICE_RESTARTED = "com.ralnevio.action.SERVICE_RESTARTED";
}
