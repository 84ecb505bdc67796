/*
 * When palette generation ends, colors the holder's title bar with the dark vibrant swatch, or
 * with the accent color when the palette has none.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.support.v7.graphics.Palette;

class PaletteCallback implements Palette.PaletteAsyncListener
{
    final DeviationsBatchAdapter.DeviationHolder holder;

    PaletteCallback(DeviationsBatchAdapter.DeviationHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onGenerated(Palette palette)
    {
        int generatedColor = palette.getDarkVibrantColor(holder.accentColor);
        holder.titleContainer.setBackgroundColor(generatedColor);
    }
}
