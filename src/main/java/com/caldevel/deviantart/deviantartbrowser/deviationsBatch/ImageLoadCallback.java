/*
 * Once Picasso has drawn the image into the holder's view, takes its bitmap and starts palette
 * generation; on error the title bar keeps the accent color.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.graphics.drawable.BitmapDrawable;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback
{
    final DeviationsBatchAdapter.DeviationHolder holder;

    ImageLoadCallback(DeviationsBatchAdapter.DeviationHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onSuccess()
    {
        holder.applyPalette(((BitmapDrawable) holder.contentImage.getDrawable()).getBitmap());
    }

    @Override
    public void onError()
    {

    }
}
