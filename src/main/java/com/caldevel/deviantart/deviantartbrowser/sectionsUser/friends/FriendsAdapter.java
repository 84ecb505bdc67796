/*
 * Feeds a RecyclerView with a user's friends: the adapter owns its own list, appends pages to it
 * while dropping friends already shown, and binds each row through a FriendHolder. Taps travel
 * from FriendHolderClickListener through the holder's position listener, a
 * FriendSelectionForwarder by default, to the adapter's OnFriendSelectedListener together with the
 * matching Friend. getParcelableFriends wraps the current list for saving, and the fragment passes
 * it back through the list constructor to rebuild the same rows.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.friends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldevel.deviantart.deviantart.models.friends.Friend;
import com.caldevel.deviantart.deviantart.models.friends.FriendsInfo;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableFriend;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendHolder> {

    interface OnFriendSelectedListener {
        void onFriendSelected(int position, Friend friend);
    }

    /**
     * Handed to every holder for colour resources and image loading.
     */
    Context context;
    List<Friend> friends;
    OnFriendSelectedListener listener;

    public FriendsAdapter(Context context, OnFriendSelectedListener listener) {
        this(context, new ArrayList<Friend>(), listener);
    }

    public FriendsAdapter(Context context, List<Friend> friends, OnFriendSelectedListener listener) {
        this.context = context;
        // The given list is never kept. Its entries are copied through appendFriends, so
        // duplicates inside that list are dropped too.
        this.friends = new ArrayList<>();
        this.listener = listener;

        appendFriends(friends);
    }

    private void appendFriends(List<Friend> friends) {
        for(Friend friend: friends) {
            // A page handed back again (after a rotation) holds friends already listed; they are
            // skipped.
            boolean listed = false;
            // Two friends match only when both have a user and the user ids are equal, and a
            // friend without a user never matches, so it is always appended. Example: with ids A
            // and B shown and a page bringing B and C, only C is added.
            for(Friend shown: this.friends)
                listed |= friend.getUser() != null && shown.getUser() != null
                        && TextUtils.equals(shown.getUser().getUserId(), friend.getUser().getUserId());
            if(!listed)
                this.friends.add(friend);
        }
    }

    /**
     * Supplies the listener for each new holder, with every holder getting its own forwarder. A
     * subclass can override this to route row taps elsewhere.
     */
    protected FriendHolder.OnHolderPositionListener createHolderListener() {
        return new FriendSelectionForwarder(this);
    }

    public void addFriends(FriendsInfo friends) {
        int oldLength = this.friends.size();
        appendFriends(friends.getFriends());
        // Only the new tail is announced. With 2 rows shown and 1 new friend kept, this inserts at
        // start 2 with count 1, and a page made only of duplicates announces a count of 0.
        notifyItemRangeInserted(oldLength, this.friends.size() - oldLength);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public ArrayList<ParcelableFriend> getParcelableFriends() {
        ArrayList<ParcelableFriend> parcelableFriends = new ArrayList<>();

        if(friends != null) {
            for(Friend friend: friends) {
                parcelableFriends.add(new ParcelableFriend(friend));
            }
        }

        return parcelableFriends;
    }

    @Override
    public void onBindViewHolder(FriendHolder holder, int position) {
        Friend friend = friends.get(position);
        holder.updateFriend(friend);
    }

    @Override
    public FriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_single, parent, false);
        // The holder gets the adapter's context, not the parent's, for its colours and Picasso
        // loading.
        return new FriendHolder(context, itemView, createHolderListener());
    }


    /**
     * One friend row: it caches the name and avatar views, installs its click listener once in the
     * constructor and resets colours and content on every updateFriend call.
     */
    public static class FriendHolder extends RecyclerView.ViewHolder {
        Context context;

        TextView username;
        ImageView avatar;

        View itemView;
        OnHolderPositionListener clickListener;

        interface OnHolderPositionListener {
            void onPositionClicked(int position);
        }

        public FriendHolder(Context context, View itemView, OnHolderPositionListener clickListener) {
            super(itemView);
            this.context = context;
            this.clickListener = clickListener;

            this.itemView = itemView;
            username = (TextView) itemView.findViewById(R.id.friendUsername);
            avatar = (ImageView) itemView.findViewById(R.id.friendAvatar);

            setupClickListener();
        }

        private void setupClickListener() {
            itemView.setOnClickListener(new FriendHolderClickListener(this));
        }

        private void bindUser(User user) {
            username.setText(user.getUsername());
            Picasso.with(context).load(user.getUserIcon()).into(avatar);
        }

        private void applyAlternatingColors() {
            int background = context.getResources().getColor(android.R.color.transparent);
            int textColor = context.getResources().getColor(R.color.primary);

            // Rows alternate by adapter position. Even positions (0, 2, …) get the tinted
            // background with white text, and odd ones get a transparent background with primary
            // text. Both values are set every time because a recycled holder keeps the previous
            // row's colours.
            if (getAdapterPosition() % 2 == 0) {
                background = context.getResources().getColor(R.color.primary_alpha);
                textColor = context.getResources().getColor(android.R.color.white);
            }

            itemView.setBackgroundColor(background);
            username.setTextColor(textColor);
        }

        /**
         * A recycled holder would otherwise keep showing the previous friend's name and avatar.
         */
        private void clearBinding() {
            username.setText("");
            avatar.setImageBitmap(null);
        }

        public void updateFriend(Friend friend) {
            applyAlternatingColors();

            User user = friend.getUser();
            if(user != null) {
                bindUser(user);
            }else {
                clearBinding();
            }
        }
    }
}
