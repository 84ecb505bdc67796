/*
 * Click handler that navigates from the fragment's host activity up to its parent activity in the
 * same task, using NavUtils.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.support.v4.app.NavUtils;
import android.view.View;

class NavigateUpListener implements View.OnClickListener {
    final DeviationFragment fragment;

    NavigateUpListener(DeviationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NavUtils.navigateUpFromSameTask(fragment.getActivity());
    }
}
