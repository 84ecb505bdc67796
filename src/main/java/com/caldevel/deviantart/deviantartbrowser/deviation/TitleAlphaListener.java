/*
 * Applies the fade value to the toolbar background view. The toolbar title is hidden only while
 * the value is exactly 0; any other value shows the deviation's title.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.view.View;

class TitleAlphaListener implements DeviationFragment.AlphaListener {

    final DeviationFragment fragment;
    final View view;

    TitleAlphaListener(DeviationFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAlphaChangedListener(float alpha) {
        this.view.setAlpha(alpha);
        if (alpha == 0) {
            this.fragment.toolbar.setTitle("");
        } else {
            // Reads the fragment's deviation at call time, so a deviation must be set once a value
            // above 0 arrives.
            this.fragment.toolbar.setTitle(this.fragment.deviation.getTitle());
        }
    }
}
