/*
 * Opens the author's profile through the fragment when the author avatar is tapped, using the
 * deviation captured when the listener was built.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.view.View;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;

class AuthorClickListener implements View.OnClickListener {

    final DeviationFragment fragment;
    final Deviation deviation;

    AuthorClickListener(DeviationFragment fragment, Deviation deviation) {
        this.fragment = fragment;
        this.deviation = deviation;
    }

    @Override
    public void onClick(View v) {
        fragment.openUserProfile(deviation.getAuthor());
    }
}
