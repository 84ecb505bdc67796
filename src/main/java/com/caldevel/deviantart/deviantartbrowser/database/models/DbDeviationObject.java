/*
 * Loads one deviationobject row, an image source with its width, height and transparency flag,
 * into fields in the constructor, either from a given cursor or by querying the provider with an
 * integer row id. The cursor is closed after reading, and the owning deviation is loaded only when
 * getDeviation is called.
 */
package com.caldevel.deviantart.deviantartbrowser.database.models;

import android.content.Context;
import android.database.Cursor;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtProvider;
import com.caldevel.deviantart.deviantartbrowser.database.contracts.DeviationObjectContract.DeviationObjectEntry;

public class DbDeviationObject extends DbObject implements DeviationObject {

    String deviationId;
    String src;
    int height;
    int width;
    boolean isTransparent;

    public DbDeviationObject(Context context, int deviationObjectId) {
        // Delegates to the cursor constructor, which reads and closes the cursor.
        this(context, context.getContentResolver().query(DeviantArtProvider.getDeviationObjectUri(deviationObjectId), null, null, null, null));
    }

    public DbDeviationObject(Context context, Cursor cursor) {
        super(context, cursor, DeviationObjectEntry._ID);

        if (cursor != null) {

            // Cursor is empty
            if (cursor != null && cursor.getCount() < 1) {
                // With no row, src and deviationId stay null and width and height stay 0.
                cursor.close();

                // Cursor has data
            } else {

                deviationId = cursor.getString(cursor.getColumnIndexOrThrow(DeviationObjectEntry.COLUMN_NAME_DEVIATION_ID));
                src = cursor.getString(cursor.getColumnIndexOrThrow(DeviationObjectEntry.COLUMN_NAME_SRC));
                height = cursor.getInt(cursor.getColumnIndexOrThrow(DeviationObjectEntry.COLUMN_NAME_HEIGHT));
                width = cursor.getInt(cursor.getColumnIndexOrThrow(DeviationObjectEntry.COLUMN_NAME_WIDTH));
                // Only the integer 1 is taken as transparent.
                isTransparent = cursor.getInt(cursor.getColumnIndexOrThrow(DeviationObjectEntry.COLUMN_NAME_TRANSPARENCY)) == 1;

                cursor.close();
            }
        }
    }

    public Deviation getDeviation() {
        // Runs a new deviation query on each call; if this object came from an empty cursor, the
        // null deviationId is passed through.
        return new DbDeviation(getContext(), deviationId);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getSrc() {
        return src;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean isTransparent() {
        return isTransparent;
    }
}
