/*
 * Hands a bitmap loaded by Picasso to the fragment for sharing; an IOException while sharing is
 * only printed. A failed load and the start of loading do nothing. Picasso holds targets by weak
 * reference, so the caller must keep this object referenced until the load ends.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

class PictureTarget implements Target {

    final DeviationBaseFragment fragment;

    PictureTarget(DeviationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            fragment.shareBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
