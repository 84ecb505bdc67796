/*
 * Sends a row click to the holder's PositionClickListener with the holder's current adapter
 * position, read at the moment of the click.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CollectionsAdapter.CollectionHolder holder;

    ItemClickListener(CollectionsAdapter.CollectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onPositionSelected(holder.getAdapterPosition());
    }
}
