/*
 * SQLiteOpenHelper that shares one writable database among callers by counting opens. The first
 * openDatabase opens it and later calls return the same object. closeDatabase closes it only when
 * the count returns to zero, so each open must be paired with one close.
 */
package com.baidu.bdreader.bdnetdisk.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class OpenHelperable extends SQLiteOpenHelper {

	private SQLiteDatabase database;
	private AtomicInteger openCount = new AtomicInteger();

	public OpenHelperable(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public OpenHelperable(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version,
			DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	public SQLiteDatabase openDatabase(){
		// With two callers, the count goes 1 then 2, and only the first call opens the database.
		int flags = openCount.incrementAndGet();
		if (flags == 1) {
			database = getWritableDatabase();
		}
		return database;
	}

	public void closeDatabase() {
		// The count goes from 2 to 1 to 0, and only the close that reaches 0 closes the database
		// and clears the reference.
		int flags = openCount.decrementAndGet();
		if (flags == 0) {
			if(database.isOpen()){
				database.close();
			}
			database = null;
		}
	}
}
