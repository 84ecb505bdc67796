/*
 * Receives a finished Palette for a holder and sets the title bar to its dark vibrant colour,
 * falling back to the holder's primary colour.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections;

import android.support.v7.graphics.Palette;

class PaletteGeneratedListener implements Palette.PaletteAsyncListener {
    final CollectionsAdapter.CollectionHolder holder;

    PaletteGeneratedListener(CollectionsAdapter.CollectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGenerated(Palette palette) {
        holder.titleContainer.setBackgroundColor(palette.getDarkVibrantColor(holder.primaryColor));
    }
}
