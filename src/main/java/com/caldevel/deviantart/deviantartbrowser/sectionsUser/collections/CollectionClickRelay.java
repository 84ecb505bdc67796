/*
 * Maps a clicked row position back to the adapter's Collection at that index and passes it to the
 * adapter's CollectionListener; the adapter makes one relay for each holder it creates.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections;

import com.caldevel.deviantart.deviantart.models.collections.Collection;

class CollectionClickRelay implements CollectionsAdapter.CollectionHolder.PositionClickListener {
    final CollectionsAdapter adapter;

    CollectionClickRelay(CollectionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPositionSelected(int position) {
        adapter.listener.onCollectionSelected(adapter.collections.get(position));
    }
}
