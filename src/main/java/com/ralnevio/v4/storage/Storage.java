package com.ralnevio.v4.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's SQLite database. The tables belong to the managers that use it; none is made here.
 */
public class Storage {

	static final String DATABASE_NAME = "ralnevio_sdk.db";

	private final SQLiteOpenHelper mHelper;

	private Storage(Context context) {
		// Version 1, with an empty onCreate and onUpgrade: opening the file makes and changes no
		// tables.
		mHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * A new handle on the database of the context's app.
	 */
	public static Storage getInstance(Context context) {
		// This is not a singleton. Each call builds its own helper, so each caller must close the
		// Storage it got.
		return new Storage(context.getApplicationContext());
	}

	public void open() {
		// Called for its effect: the database file is created here if it does not exist yet.
		mHelper.getWritableDatabase();
	}

	public void close() {
		mHelper.close();
	}
}
