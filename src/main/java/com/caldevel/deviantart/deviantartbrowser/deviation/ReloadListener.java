/*
 * Click handler that, on each click, passes the fragment's current deviation field to the
 * fragment's shareDeviation method.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.view.View;

class ReloadListener implements View.OnClickListener {
    final DeviationFragment fragment;

    ReloadListener(DeviationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareDeviation(fragment.deviation);
    }
}
