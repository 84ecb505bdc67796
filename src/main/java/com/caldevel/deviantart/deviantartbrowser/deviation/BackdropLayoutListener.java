/*
 * Layout listener that reruns the fragment's scroll handling each time the backdrop view lays out.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.view.View;

/**
 * The backdrop changes height when its image arrives, so the scroll layout is applied again on
 * every layout of the backdrop.
 */
class BackdropLayoutListener implements View.OnLayoutChangeListener {

    final DeviationFragment fragment;

    BackdropLayoutListener(DeviationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Called with no scroll event, so the scroll-dependent layout is recomputed for the
        // backdrop's new height.
        fragment.scrollListener.onScrollChanged();
    }
}
