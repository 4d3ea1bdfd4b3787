/*
 * Opens or creates the SQLite file cardic.db at version 1. onCreate runs only when the file is
 * first made, and it creates the favorites table with an autoincrement _id, the column name
 * CursorAdapter needs, plus text columns for url and name.
 */
package com.alsavik.cardic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Favorites database: the table WebViewActivity.TABLE with the url and the name of each favorite.
 */
public class MyMemoOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "cardic.db";
	private static final int DB_VERSION = 1;

	public MyMemoOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + WebViewActivity.TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, favor_url TEXT, favor_name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
