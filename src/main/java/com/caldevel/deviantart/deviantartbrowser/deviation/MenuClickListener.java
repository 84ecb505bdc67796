/*
 * Routes toolbar menu taps to the fragment. Favourite, download and comments each use the
 * fragment's deviation as it is at tap time, not when the listener was built. Favourite also
 * passes the stored favMenuItem so the icon can be updated.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.caldevel.deviantart.deviantartbrowser.R;

class MenuClickListener implements Toolbar.OnMenuItemClickListener {

    final DeviationFragment fragment;

    MenuClickListener(DeviationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean consumed = true;

        switch (item.getItemId()) {

            case R.id.action_fav:
                fragment.toggleFavourite(fragment.deviation, fragment.favMenuItem);
                break;

            case R.id.action_download:
                fragment.downloadDeviation(fragment.deviation);
                break;

            case R.id.action_comments:
                fragment.openComments(fragment.deviation);
                break;

            // Ids not listed here return false, so the event is left unconsumed for other
            // handlers.
            default:
                consumed = false;
                break;
        }

        return consumed;
    }
}
