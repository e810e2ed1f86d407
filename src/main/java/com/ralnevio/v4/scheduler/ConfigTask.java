/*
 * Broadcasts the config-changed action each time it runs, so that it can be handed to the
 * Scheduler and repeated every interval.
 */
package com.ralnevio.v4.scheduler;

import android.content.Context;
import android.content.Intent;

import com.ralnevio.engine.Constants;

/**
 * Tells AdService to read its config again.
 */
public class ConfigTask extends Task {

	private final Context mContext;

	public ConfigTask(Context context) {
		mContext = context;
	}

	@Override
	public void run() {
		mContext.sendBroadcast(new Intent(Constants.ACTION_CONFIG_CHANGED));
	}
}
