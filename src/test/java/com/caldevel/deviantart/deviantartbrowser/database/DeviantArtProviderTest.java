/*
 * Exercises DeviantArtProvider through the app's ContentResolver and through DeviantArtData, which
 * reads the same tables. Rows inserted by URI are counted and listed in insertion order, previews
 * are updated and deleted by seed, and opening a file on the artist URI fails.
 */
package com.caldevel.deviantart.deviantartbrowser.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DeviantArtProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final DeviantArtData data = new DeviantArtData(RuntimeEnvironment.getApplication());

    /** Inserts two rows, each with the column set to its own value. */
    private void insertTwo(Uri uri, String column, String first, String second) {
        ContentValues values = new ContentValues();
        values.put(column, first);
        resolver.insert(uri, values);
        values.put(column, second);
        resolver.insert(uri, values);
    }

    private int count(Uri uri) {
        // Try-with-resources closes the cursor; a null cursor would throw here.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void theObjectAndProfileCollectionsListEveryRow() {
        insertTwo(DeviantArtProvider.OBJECT_URI, "src", "a.png", "b.png");
        insertTwo(DeviantArtProvider.USER_PROFILE_URI, "realname", "Ann", "Bob");

        assertEquals(2, count(DeviantArtProvider.OBJECT_URI));
        assertEquals(2, count(DeviantArtProvider.USER_PROFILE_URI));
    }

    @Test
    public void everyCachedAuthorAndDeviationIsListed() {
        insertTwo(DeviantArtProvider.USER_URI, "authorid", "a1", "a2");
        insertTwo(DeviantArtProvider.DEVIATION_URI, "deviationid", "d1", "d2");

        // Index 1 holding the second insert shows that the lists keep insertion order.
        assertEquals("a2", data.getAuthors().get(1).getUserId());
        assertEquals("d2", data.getDeviations().get(1).getDeviationId());
    }

    @Test
    public void previewsAreUpdatedAndDeletedByTheirSeed() {
        // Two previews are seeded "1" and "s2", so deleting one can be checked against the other.
        insertTwo(DeviantArtProvider.DEVIATION_PREVIEW_URI, "seed", "1", "s2");
        ContentValues values = new ContentValues();
        values.put("authorid", "a1");

        // The seed URI matches exactly one row, so the update reports a count of 1.
        assertEquals(1, resolver.update(DeviantArtProvider.getDeviationPreviewUri("s2"), values, null, null));
        data.deleteDeviationPreview(data.getDeviationPreview("s2"));
        // After the delete the lookup still returns an object, only with no seed.
        assertNull(data.getDeviationPreview("s2").getSeed());
        assertEquals("1", data.getDeviationPreview("1").getSeed());
    }

    @Test(expected = FileNotFoundException.class)
    public void theArtistUriHasNoFileToOpen() throws Exception {
        resolver.openInputStream(DeviantArtProvider.ARTIST_URI);
    }
}
