package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections;

import com.squareup.picasso.Callback;

/**
 * Starts palette extraction for the holder when Picasso reports the image loaded (onSuccess).
 */
class PaletteImageCallback implements Callback {
    final CollectionsAdapter.CollectionHolder holder;

    PaletteImageCallback(CollectionsAdapter.CollectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.applyPalette();
    }

    @Override
    public void onError() {

    }
}
