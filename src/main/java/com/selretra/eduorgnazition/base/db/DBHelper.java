/*
 * Opens a SQLite database and, on first creation, builds one table named with the same string as
 * the database, holding organisation user rows. Inserts go through a fresh writable handle that is
 * closed afterwards, and version upgrades leave the schema as it is.
 */
package com.selretra.eduorgnazition.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private final String name;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Kept so onCreate can reuse the database name as the table name.
        this.name = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table " + name + " (_id int primary key, orgId varchar(50), username varchar(50), nickName varchar(50), phone varchar(20), createtime varchar(20), roleType varchar(20), status varchar(3), x varchar(20), y varchar(20));"
        );
    }

    public void insert(String tableName, String nullColum, ContentValues value) {
        SQLiteDatabase db = getWritableDatabase();
        db.insert(tableName, nullColum, value);
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
