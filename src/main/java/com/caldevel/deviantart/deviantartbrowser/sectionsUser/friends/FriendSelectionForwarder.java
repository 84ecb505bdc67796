/*
 * Turns a clicked row position into the Friend at that index of the adapter's list and hands both
 * to the adapter's selection listener.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.friends;

class FriendSelectionForwarder implements FriendsAdapter.FriendHolder.OnHolderPositionListener {
    final FriendsAdapter adapter;

    FriendSelectionForwarder(FriendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPositionClicked(int position) {
        adapter.listener.onFriendSelected(position, adapter.friends.get(position));
    }
}
