package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections;

import com.c.b.l;

/**
 * Starts palette extraction for the holder when a() is called.
 */
class PaletteImageCallback implements l {
    final CollectionsAdapter.CollectionHolder holder;

    PaletteImageCallback(CollectionsAdapter.CollectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.applyPalette();
    }

    @Override
    public void b() {

    }
}
