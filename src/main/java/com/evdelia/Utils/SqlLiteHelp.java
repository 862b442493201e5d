/*
 * Opens the SQLite file test.db at schema version 1 through SQLiteOpenHelper, and when that file
 * is first created builds one student table with an auto-increment id, a name of up to 20
 * characters and an integer arge column.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlLiteHelp extends  SQLiteOpenHelper{
    private static String SQL_NAME="test.db";
    private static  int Version=1;
    public SqlLiteHelp( Context context,String name, SQLiteDatabase.CursorFactory factory,int version) {
        super(context, name, factory, version);
    }
    public SqlLiteHelp(Context context){
       this(context,SQL_NAME,null,Version);

    }
    /**
     * The framework calls this only when the database file is first created; it creates the
     * student table here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreat(db);
    }

    /**
     * Empty, so raising Version keeps the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public void onCreat(SQLiteDatabase db){
        db.execSQL("create table student(id Integer primary key autoincrement,name varchar(20),arge int)");
    }
}
