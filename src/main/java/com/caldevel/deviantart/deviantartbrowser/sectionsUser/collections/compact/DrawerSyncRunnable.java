/*
 * Wraps a drawer toggle's syncState in a Runnable so it can be posted to the drawer layout and run
 * on a later pass of the UI thread's message queue.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.compact;

import android.support.v7.app.ActionBarDrawerToggle;

class DrawerSyncRunnable implements Runnable {

    final UserCollectionsCompactMainFragment fragment;
    final ActionBarDrawerToggle syncToggle;

    DrawerSyncRunnable(UserCollectionsCompactMainFragment fragment, ActionBarDrawerToggle syncToggle){
        this.fragment = fragment;
        this.syncToggle = syncToggle;
    }

    @Override
    public void run() {
        syncToggle.syncState();
    }

}
