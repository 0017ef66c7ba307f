/*
 * Keeps the encryption key in a private SQLite database, in a table holding one row under the id
 * "keyid". The constructor creates the table if it is absent and inserts a default key only when
 * that row is missing, so a stored key survives restarts. getKey() then reads the key back.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;

import e.i.b.Intrinsics;
import e.l.e_2;

public final class KeyDatabase {

    public final Fragment fragment;

    public String dbName;
    public String tableName;
    public String idColumn;
    public String keyColumn;
    public final Context context;
    public String keyId;
    public SQLiteDatabase database;

    public KeyDatabase(final Fragment fragment) {
        super();
        if (fragment== null) {
            Intrinsics.e("fragment");
            throw null;
        }

        this.fragment = fragment;
        this.dbName = "AntiSadapWA.db";
        this.tableName = "Key";
        this.idColumn = "Id";
        this.keyColumn = "TheKey";

        // The database is opened on the application context, and a fragment with no activity makes
        // the constructor throw.
        final Activity activity = fragment.f();
        final Context ctx = activity != null?activity.getApplicationContext():null;
        if (ctx != null) {
            this.context = ctx;
            this.keyId = "keyid";

            // MODE_PRIVATE limits the database file to this app.
            this.database = this.context.openOrCreateDatabase(this.dbName,Context.MODE_PRIVATE,null);
            Intrinsics.b(this.database,"ctx.openOrCreateDatabase\u2026ntext.MODE_PRIVATE, null)");

            final String createTable = e_2.o("\n" +
                    "            CREATE TABLE IF NOT EXISTS " +this.tableName+
                    "(\n                " + this.idColumn+ " CHAR(5) PRIMARY KEY NOT NULL,\n" +
                    "                " + this.keyColumn+ " VARCHAR NOT NULL\n" +
                    "            );\n        ");
            this.database.execSQL(createTable);

            // INSERT OR IGNORE leaves the row untouched when the id already exists, so building
            // this object again never overwrites a stored key.
            final String initInsert = e_2.o("" +
                    "\n            INSERT OR IGNORE INTO " + this.tableName + "(" +
                    this.idColumn + ", " +
                    this.keyColumn + ")\n" +
                    "                VALUES(\"" +  this.keyId+ "\", \"MyKey\");\n        ");
            this.database.execSQL(initInsert);
        }
        else {
            Intrinsics.d();
            throw null;
        }
    }
    
    @SuppressLint({"Recycle"})
    public final String getKey() {
        String value = null;

        final String selectKey = e_2.o("" +
                "\n            SELECT " + this.keyColumn + " FROM " + this.tableName +
                "\n                WHERE "+this.idColumn+" = \""+this.keyId+"\"" +
                "\n        ");
        // Returns the key column of the first matching row, or null when no row matches, and
        // closes the cursor before returning.
        Cursor c = this.database.rawQuery(selectKey,null);
        Intrinsics.b(c,"myDB.rawQuery(selectQuery, null)");
        if (c.moveToFirst()) {
            value = c.getString(0);
        }
        c.close();

        return value;
    }
}
