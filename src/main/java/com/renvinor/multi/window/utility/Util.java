/*
 * Gathers the database name, schema, queries and shared-preference keys used across the app, plus
 * a network check. The two select strings filter the one table on its text flag column, splitting
 * stored apps into those flagged "true" and those flagged "false".
 */
package com.renvinor.multi.window.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {
	
//Keys used in databases

	// Database Name

	public static final String DATABASE_NAME = "multi_window_db";
	// table name
	public static final String TABLE_GRID_DATA = "gridviewdata";
	// database Version
	public static final int DATABASE_VERSION = 1;
	
	// all the colmns used
	public static final String KEY_ID = "id";
	public static final String KEY_PACKAGE_NAME = "packagename";
	public static final String KEY_APP_NAME = "appName";
	public static final String KEY_CODE = "keycheck";
	public static final String KEY_BOLEAN_VALUE = "mybolean";
	public static final String KEY_DATE = "installdate";

	/**
	 * Package names are UNIQUE, so inserting an already stored package is rejected instead of
	 * adding a second row.
	 */
	public static final String CREATE_GRID_DATA_TABLE = "CREATE TABLE "
			+ TABLE_GRID_DATA + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
			+ KEY_PACKAGE_NAME + " TEXT UNIQUE," + KEY_APP_NAME + " TEXT,"
			+ KEY_BOLEAN_VALUE + " TEXT," + KEY_CODE + " NTEGER)";

	/**
	 * Concatenating the boolean true gives the text true, so the clause reads mybolean='true';
	 * SELECT_LIST_DATA matches 'false' the same way, and any other spelling or case matches
	 * neither.
	 */
	public static final String SELECT_GRID_DATA = "SELECT  * FROM "
			+ TABLE_GRID_DATA + " WHERE " + KEY_BOLEAN_VALUE + "=" + "'"
			+ true + "'" + " ";
	public static final String SELECT_LIST_DATA = "SELECT  * FROM "
			+ TABLE_GRID_DATA + " WHERE " + KEY_BOLEAN_VALUE + "=" + "'"
			+ false + "'" + " ";

	
	public static final String SHARED_PREF_NAME = "multiwindow";
	
	public static final String CURRENT_VALUE="check";
	
	public static final String IMAGE_POSITION="position";
	
	
	
	/**
	 * Checking for all possible internet providers
	 * **/
	public static boolean isNetworkAvailable(Context mCtx) {
		// Returns false for a null context; otherwise true as soon as any reported network is
		// connected, false when none is.
		boolean outcome = false;
		if (mCtx != null) {
			ConnectivityManager cm = (ConnectivityManager) mCtx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
			for (NetworkInfo tempNetworkInfo : networkInfos) {
				if (tempNetworkInfo.isConnected()) {
					outcome = true;
					break;
				}
			}
		}
		return outcome;

	}
	
	


}
