/*
 * Saves a bitmap as a JPEG in an "image" folder under the app's files directory and hands back a
 * provider URI for it. The file name and URI share one millisecond timestamp, and
 * DeviantArtProvider.openFile rebuilds the path from it with getAlbum and getFileName. Default
 * shared preferences hold the last timestamp, so each new image deletes the previous one.
 */
package com.caldevel.deviantart.deviantartbrowser.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class ShareContent {

    public static final String SHARE_FOLDER="image";
    public static final String PREFERENCE_OUTPUT_LONG = "preference_output_long";

    public static File getAlbum(Context context){
        File file = new File(context.getFilesDir(), ShareContent.SHARE_FOLDER);
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * The id becomes the whole name: 42 gives "42.jpg".
     */
    public static String getFileName(long id){
        return ""+id+".jpg";
    }

    public static Uri getShareImageUri(Context context, Bitmap bitmap) throws IOException {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // This is 0 on first use, so the delete below targets "0.jpg", which normally does not
        // exist.
        long prev=sharedPreferences.getLong(PREFERENCE_OUTPUT_LONG,0);
        File f=getAlbum(context);
        String fileName=getFileName(prev);
        File file = new File(f, fileName);
        file.delete();

        long now = Calendar.getInstance().getTimeInMillis();
        fileName=getFileName(now);
        file = new File(f, fileName);

        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();

        // Must run after the file is written, so the next call deletes this image.
        sharedPreferences.edit().putLong(PREFERENCE_OUTPUT_LONG,now).commit();

        return DeviantArtProvider.getShareImageUri(now);
    }

    public static void shareImage(Context context, Bitmap bitmap){
        try {
            Uri uri = getShareImageUri(context,bitmap);
            // With a non-Activity context the file is still written but nothing is returned.
            if (context instanceof Activity) {
                Intent intent = new Intent();
                intent.setData(uri);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    public static void shareImage(Context context, ImageView imageView){
        // The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
        shareImage(context,((BitmapDrawable) imageView.getDrawable()).getBitmap());
    }
}
