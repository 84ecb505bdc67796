/*
 * Full-screen variant of the collections menu that reuses the parent fragment's view and loading,
 * paints the view with the app background colour and appends each loaded batch of collections.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.expanded;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevel.deviantart.deviantart.models.collections.BatchCollections;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.compact.UserCollectionsMenuFragment;

public class UserCollectionsExpandedMenuFragment extends UserCollectionsMenuFragment {

    public static UserCollectionsExpandedMenuFragment newInstance(String username) {
        UserCollectionsExpandedMenuFragment fragment = new UserCollectionsExpandedMenuFragment();

        Bundle args = new Bundle();
        // The key is the plain literal "ARG_USERNAME", the same string as the ARG_USERNAME
        // constant in UserCollectionsMainFragment.
        args.putString("ARG_USERNAME", username);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.background));
        return view;
    }

    @Override
    public void onLoadFinished(Loader<BatchCollections> loader, BatchCollections data) {
        // A null batch is dropped, so the list keeps what it already shows. Only non-null results
        // reach addBatch.
        if(data != null) {
            addBatch(data);
        }
    }
}
