/*
 * Runs syncState on a drawer toggle; it is posted to the drawer so the hamburger icon sync happens
 * later on the UI thread rather than during setup.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.support.v7.app.ActionBarDrawerToggle;

class ToggleSyncRunnable implements Runnable {
    final ViewPagerSectionFragment fragment;
    final ActionBarDrawerToggle toggle;
    ToggleSyncRunnable(ViewPagerSectionFragment fragment, ActionBarDrawerToggle toggle){
        this.fragment = fragment;
        this.toggle = toggle;
    }

    @Override
    public void run() {
        this.toggle.syncState();
    }
}
