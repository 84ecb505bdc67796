package com.caldevel.deviantart.deviantartbrowser.sectionsUser.friends;

import android.view.View;

/**
 * Forwards a tap on a friend row to the holder's position listener, passing the position read when
 * the tap happens rather than when the row was bound.
 */
class FriendHolderClickListener implements View.OnClickListener {
    final FriendsAdapter.FriendHolder holder;

    FriendHolderClickListener(FriendsAdapter.FriendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.clickListener.onPositionClicked(holder.getAdapterPosition());
    }
}
