/*
 * Base for the database-backed models: it keeps the Context for later provider queries and, when
 * the cursor has at least one row, moves to the first row and reads the named id column into
 * databaseObjectId. Subclasses read their own columns after this constructor and close the cursor
 * themselves.
 */
package com.caldevel.deviantart.deviantartbrowser.database.models;

import android.content.Context;
import android.database.Cursor;

public abstract class DbObject {

    Context context;
    int databaseObjectId;

    public DbObject(Context context, Cursor cursor, String idColumnName) {
        this.context = context;

        // Cursor has data
        if (cursor != null && (cursor == null || cursor.getCount() >= 1)) {
            // Move to the first row
            cursor.moveToFirst();

            // Stays 0 for a null or empty cursor.
            databaseObjectId = cursor.getInt(cursor.getColumnIndexOrThrow(idColumnName));
        }
    }

    public Context getContext() {
        return context;
    }

    public int getDatabaseObjectId() {
        return databaseObjectId;
    }
}
