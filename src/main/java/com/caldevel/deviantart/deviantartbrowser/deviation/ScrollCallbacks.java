/*
 * Forwards scroll events to the fragment's scroll listener and ignores the deltas. The field is
 * read on each event, so scrollListener must exist before the first scroll arrives.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

class ScrollCallbacks implements CustomObservableScrollView.Callbacks {

    final DeviationFragment fragment;

    ScrollCallbacks(DeviationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int dx, int dy) {
        fragment.scrollListener.onScrollChanged();
    }

    @Override
    public void onSizeChanged() {
    }
}
