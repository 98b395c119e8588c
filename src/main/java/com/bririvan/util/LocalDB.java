/*
 * Keeps device-side data in a SQLite file named local.db. It has a one-row User table for the
 * saved login and an appInstall table of apps waiting to be installed. onCreate seeds User with
 * one placeholder row, so setField always has a row to update and getField finds a value. Rows for
 * appInstall are added by insertAppInstall and looked up by package name.
 */
package com.bririvan.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * 기기에 저장하는 값 : 로그인 정보(User, 한 행)와 설치를 기다리는 앱(appInstall)
 */
public class LocalDB extends SQLiteOpenHelper {

	public LocalDB(Context context) {
		// Schema version 1; onUpgrade is empty, so raising the version would keep the old tables
		// as they are.
		super(context, "local.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table User (usernick text, userPw text, certi text, userIdx text);");
		// Without this seed row, the update in setField would change nothing and getField would
		// return null.
		db.execSQL("insert into User values ('X', 'X', '0', '0');");
		db.execSQL("create table appInstall (name text, category text, packageName text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void setField(String table, String field, String value) {
		ContentValues values = new ContentValues();
		values.put(field, value);
		// There is no where clause, so every row of the table gets the value; for User that is the
		// single seeded row.
		getWritableDatabase().update(table, values, null, null);
	}

	public String getField(String table, String field) {
		try (Cursor c = getReadableDatabase().query(table, new String[] { field }, null, null, null, null, null)) {
			// Only the first row is read; an empty table gives null.
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/**
	 * 설치 대기 앱 저장 : name, category, packageName
	 */
	public void insertAppInstall(ArrayList<String> row) {
		// Values are bound as arguments, so quotes in a name are stored as is; row needs at least
		// three entries, and any extra ones are ignored.
		getWritableDatabase().execSQL("insert into appInstall (name, category, packageName) values (?, ?, ?);",
				new Object[] { row.get(0), row.get(1), row.get(2) });
	}

	/**
	 * @return name, category, packageName 순의 행, 없으면 null
	 */
	public ArrayList<String> getDBFindByPackageName(String packageName) {
		// If the same package was saved more than once, only the first matching row comes back.
		try (Cursor c = getReadableDatabase().rawQuery(
				"select name, category, packageName from appInstall where packageName = ?;", new String[] { packageName })) {
			if (!c.moveToFirst())
				return null;
			ArrayList<String> row = new ArrayList<String>();
			for (int i = 0; i < 3; i++)
				row.add(c.getString(i));
			return row;
		}
	}

	public void updateDB_DATA(String sql) {
		// The statement runs exactly as given, with no bound arguments.
		getWritableDatabase().execSQL(sql);
	}
}
