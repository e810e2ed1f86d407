package com.ralnevio.v4.config;

/**
 * Keys of the app's own entries in the config.
 */
public class ConfigKey {

	/**
	 * AdService writes both keys into the config when it is created.
	 */
	public static final String appIdentifier = "app_identifier";
	public static final String appVersion = "app_version";
}
