/*
 * Holds a user's collections: its layout has a child slot, and the fragment places the expanded
 * collections menu there and listens for a chosen collection. The username travels in the fragment
 * arguments. A selection starts CollectionActivity with the collection's id and name plus this
 * username, so the opened screen can show whose collection it is.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.expanded;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevel.deviantart.deviantart.models.collections.Collection;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.CollectionsAdapter;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.compact.UserCollectionsMenuFragment;

public class UserCollectionsMainFragment extends Fragment implements CollectionsAdapter.CollectionListener {
    public static final String ARG_USERNAME = "ARG_USERNAME";

    private void showExpandedMenu() {
        UserCollectionsMenuFragment fragment = UserCollectionsExpandedMenuFragment.newInstance(getUsername());
        // Each new menu instance gets this fragment as its listener before it is committed, which
        // is how taps reach onCollectionSelected.
        fragment.setCollectionListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.useCollectionMainContainer,fragment).commit();
    }

    public static UserCollectionsMainFragment newInstance(String username) {
        UserCollectionsMainFragment fragment = new UserCollectionsMainFragment();

        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    public String getUsername() {
        return getArguments().getString(ARG_USERNAME);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs on every creation, including after recreation, so a fresh menu replaces
        // whatever child was restored and carries the listener set above.
        showExpandedMenu();
    }

    @Override
    public void onCollectionSelected(Collection collection) {
        Intent intent = new Intent(getActivity(), CollectionActivity.class);
        // The extras use CollectionActivity's own keys, which it reads back through getFolderId,
        // getCollectionName and getUsername.
        intent.putExtra(CollectionActivity.ARG_COLLECTION_ID, collection.getCollectionId());
        intent.putExtra(CollectionActivity.ARG_COLLECTION_NAME, collection.getName());
        intent.putExtra(CollectionActivity.ARG_USERNAME, getUsername());
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_collection_main_fragment, container, false);
    }
}
