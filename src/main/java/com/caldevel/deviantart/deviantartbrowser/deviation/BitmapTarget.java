/*
 * Receives a fully decoded bitmap of a deviation and passes it to the fragment to be saved. It
 * shows the success message only when the save reports true, and the error message otherwise. A
 * failed load goes straight to the same error message.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;

class BitmapTarget extends SimpleTarget<Bitmap> {

    final DeviationBaseFragment fragment;
    final Context context;
    final Deviation deviation;

    BitmapTarget(DeviationBaseFragment fragment, Context context, Deviation deviation) {
        this.fragment = fragment;
        this.context = context;
        this.deviation = deviation;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        if (fragment.saveDeviationImage(context, deviation, resource)) {
            fragment.showDownloadOk(context);
        } else {
            fragment.showDownloadError(context);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // The superclass handler runs first, then the user sees the same error message as for a
        // failed save.
        super.onLoadFailed(e, errorDrawable);
        fragment.showDownloadError(context);
    }
}
