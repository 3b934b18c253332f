/*
 * Stores one row per app package in a single SQLite table, holding package name, app name and a
 * text flag, and reads back the rows flagged "true" or "false" as two separate lists. The schema
 * and queries come from the constants in Util. addDataTable and the two list readers open the
 * database and close it before returning.
 */
package com.renvinor.multi.window.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvinor.multi.window.modelclass.GridItems;
import com.renvinor.multi.window.utility.Util;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	public DatabaseHandler(Context context) {
		super(context, Util.DATABASE_NAME, null, Util.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(Util.CREATE_GRID_DATA_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + Util.TABLE_GRID_DATA);
		// Any version change drops the table with all its rows before recreating it, so stored
		// entries do not survive an upgrade.
		onCreate(db);
	}

	public void addDataTable(GridItems grid) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(Util.KEY_PACKAGE_NAME, grid.getPkgName());
		values.put(Util.KEY_APP_NAME, grid.getTitle());
		// The flag is stored as text; only rows whose flag is exactly "true" or "false" come back
		// from the two list readers.
		values.put(Util.KEY_BOLEAN_VALUE, grid.getBooleanvalue());
		db.insert(Util.TABLE_GRID_DATA, null, values);
		db.close();
	}

	public List<GridItems> getAllDataForGridTable() {
		List<GridItems> gridItemList = new ArrayList<GridItems>();
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(Util.SELECT_GRID_DATA, null);
		if (cursor.moveToFirst()) {
			do {
				GridItems gridItem = new GridItems();
				// Columns are read by index in table order: id, package name, app name; the flag
				// is not copied, so booleanvalue stays null in the returned items.
				gridItem.setId(cursor.getInt(0));
				gridItem.setPkgName(cursor.getString(1));
				gridItem.setTitle(cursor.getString(2));
				gridItemList.add(gridItem);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return the matching rows
		return gridItemList;
	}

	public List<GridItems> getAllDataListTable() {
		List<GridItems> gridItemList = new ArrayList<GridItems>();
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(Util.SELECT_LIST_DATA, null);
		if (cursor.moveToFirst()) {
			do {
				GridItems gridItem = new GridItems();
				gridItem.setId(cursor.getInt(0));
				gridItem.setPkgName(cursor.getString(1));
				gridItem.setTitle(cursor.getString(2));
				gridItemList.add(gridItem);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return the matching rows
		return gridItemList;

	}

	/**
	 * Returns an open cursor over the id column of the matching row, at most one since package
	 * names are unique; the caller must close it.
	 */
	public Cursor getCursorRecordwherepackName(String packName) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(Util.TABLE_GRID_DATA, new String[] { Util.KEY_ID },
				Util.KEY_PACKAGE_NAME + "=?", new String[] { packName }, null,
				null, null, null);
		return cursor;
	}

	/**
	 * Rows are matched by package name; returns the number of rows changed, 0 when the package is
	 * not stored.
	 */
	public int updateGridData(int keyId, String mStatus, String mPak) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(Util.KEY_BOLEAN_VALUE, mStatus);
		// updating row
		return db.update(Util.TABLE_GRID_DATA, values,  Util.KEY_PACKAGE_NAME
				+ " = ?", new String[] { String.valueOf(mPak) });
	}

}
