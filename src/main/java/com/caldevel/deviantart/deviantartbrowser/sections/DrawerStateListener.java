/*
 * Reacts to the end-side categories drawer moving. While it slides, the floating button and the
 * pager shift left; when it opens or closes, the button is flipped and an analytics event is sent
 * through the fragment.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener implements DrawerLayout.DrawerListener {
    final ViewPagerSectionFragment fragment;
    DrawerStateListener(ViewPagerSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Negative because the drawer enters from the end. For example, a 300 px drawer at offset
        // 0.5 moves the button by -150 px and the pager by -75 px.
        float translationX = - (drawerView.getWidth() * slideOffset);
        fragment.fab.setTranslationX(translationX);
        fragment.viewPager.setTranslationX(translationX/2.0f);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        fragment.fab.setRotation(180);
        fragment.trackDrawerOpened();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        fragment.fab.setRotation(0);
        fragment.trackDrawerClosed();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
