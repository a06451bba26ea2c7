/*
 * Serves one SQLite table, master_usertask, through a ContentProvider whose authority and database
 * file name both come from the host package name in onCreate. Two URI shapes are accepted: the
 * table URI, and the table URI followed by a numeric id, which narrows the operation to that _id.
 * Query, insert, update and delete each match the URI first and throw IllegalArgumentException for
 * any other shape. The helper creates the table when it first opens a new database file.
 */
package com.alibaba.sdk.android.msf.common.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

public class MMasterProvider extends ContentProvider {
	
	/**
	 * Set in onCreate and stays empty until the provider has been created.
	 */
	public static String PACKAGE_NAME = "";

    private static String DATABASE_NAME;
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which has an empty body here, so
     * the existing table is left as it is.
     */
    private static final int DATABASE_VERSION = 1224;
    private DatabaseHelper mDatabase;
    public static final String MASTER_USERTASK_TABLE = "master_usertask";
    private static final int MASTER_TASKS = 3;
    private static final int MASTER_TASKS_ID = 4;
    /**
     * Static and shared by all instances. Its rules are added in onCreate, so any match attempted
     * before then returns NO_MATCH.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet.
			updateDatabase(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
		}
    }

    @Override
    public boolean onCreate() {
		PACKAGE_NAME = getContext().getPackageName();
		DATABASE_NAME = PACKAGE_NAME + ".db";
		// Codes 3 and 4 are the literal values of MASTER_TASKS and MASTER_TASKS_ID. The # pattern
		// matches only numeric segments, so usertask/abc yields no match.
		URI_MATCHER.addURI(PACKAGE_NAME+".com.alibaba.sdk.android.msf.provider", "usertask", 3);
		URI_MATCHER.addURI(PACKAGE_NAME+".com.alibaba.sdk.android.msf.provider", "usertask/#", 4);
		// No database is opened here; the first getReadableDatabase or getWritableDatabase call
		// creates or opens it.
		mDatabase = new DatabaseHelper(getContext(), DATABASE_NAME);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    	int table = URI_MATCHER.match(uri);
        SQLiteDatabase db = mDatabase.getReadableDatabase();

        if (db == null) return null;
        Cursor cursor = null;
        switch (table) {
            case MASTER_TASKS:
                cursor = db.query(MASTER_USERTASK_TABLE, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MASTER_TASKS_ID:
            	long urlid = ContentUris.parseId(uri);
            	// For usertask/7 with selection "flag = ?", the where clause becomes "_id=7 and
            	// flag = ?", and selectionArgs still bind to the caller's placeholders.
            	String where="_id=" + urlid;
            	if(selection!=null&&!"".equals(selection)){
            		where=where+" and "+selection;
            	}
            	cursor = db.query(MASTER_USERTASK_TABLE, projection, where, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("uri Illegal" + uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri url = null;
		SQLiteDatabase db = mDatabase.getWritableDatabase();
		if (db == null)
			return url;
		int table = URI_MATCHER.match(uri);
		switch (table) {
		case MASTER_TASKS:
			// The nullColumnHack "_id" lets an empty ContentValues still insert a row. insert
			// returns -1 on failure, and that -1 then becomes the id in the returned URI.
			long rowId = db.insert(MASTER_USERTASK_TABLE, "_id", values);
			url = ContentUris.withAppendedId(uri, rowId);
			// Observers are notified only on this branch; the id-URI branch returns without
			// notifying.
			this.getContext().getContentResolver().notifyChange(url, null);
			break;
		case MASTER_TASKS_ID:
			// For .../usertask/5 and a new row 12 the result is .../usertask/12. The id in the
			// incoming URI plays no part in the insert itself.
			long rowId2 = db.insert(MASTER_USERTASK_TABLE, "_id", values);
			String uri2 = uri.toString();
			// replace the trailing id segment with the new row id
			String newuri = uri.toString().substring(0,
					uri2.lastIndexOf("/") + 1)
					+ rowId2;
			url = Uri.parse(newuri);
			break;
		default:
			throw new IllegalArgumentException("uri Illegal" + uri);
		}
		return url;
	}

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDatabase.getWritableDatabase();
        int table = URI_MATCHER.match(uri);
        int result = 0;
        switch (table) {
            case MASTER_TASKS:
                // A null selection deletes every row in the table. The result is the number of
                // rows removed.
                result = db.delete(MASTER_USERTASK_TABLE, selection, selectionArgs);
                break;
            case MASTER_TASKS_ID:
            	long urlid = ContentUris.parseId(uri);
            	String where="_id=" + urlid;
            	if(selection!=null&&!"".equals(selection)){
            		where=where+" and "+selection;
            	}
            	result = db.delete(MASTER_USERTASK_TABLE, where, selectionArgs);
            	break;
            default:
                throw new IllegalArgumentException("uri Illegal" + uri);
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDatabase.getWritableDatabase();
        int table = URI_MATCHER.match(uri);
        int result = 0;
        switch (table) {
            case MASTER_TASKS:
                // The result is the number of rows changed, 0 when the selection matches nothing.
                result = db.update(MASTER_USERTASK_TABLE, values,selection, selectionArgs);
                break;
            case MASTER_TASKS_ID:
            	long urlid = ContentUris.parseId(uri);
            	String where="_id=" + urlid;
            	if(selection!=null&&!"".equals(selection)){
            		where=where+" and "+selection;
            	}
                result = db.update(MASTER_USERTASK_TABLE, values,where, selectionArgs);
            	break;
            default:
                throw new IllegalArgumentException("uri Illegal" + uri);
        }
        return result;
    }
    
    private static void updateDatabase(SQLiteDatabase db) {
		// Dropping first means that running this again replaces the table and loses its rows. An
		// SQL error is logged and swallowed, which can leave the database without the table.
		String droptasksql = "DROP TABLE IF EXISTS " +  MASTER_USERTASK_TABLE;
		// Coordinates and mobile are text columns, and DBHandler parses them back into numbers.
		// flag defaults to 0 for rows inserted without it.
		String createtasksql = "CREATE TABLE " +  MASTER_USERTASK_TABLE
					+ "(_id integer primary key autoincrement,"
					+ "imsi varchar(50),"
					+ "mobile varchar(50),"
					+ "lot varchar(20),"
					+ "lat varchar(20),"
					+ "ctime varchar(50),"
					+ "vcode varchar(50),"
					+ "imgb64 text,"
					+ "flag integer default 0)";
		try{
			db.execSQL(droptasksql);
			db.execSQL(createtasksql);
		}catch(Exception e){
			Log.e(MMasterProvider.class.getName(), "",e);
		}
    }

}
