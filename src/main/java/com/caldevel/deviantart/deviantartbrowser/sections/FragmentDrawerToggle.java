/*
 * Drives the host's main navigation drawer for a section fragment. It keeps the base toggle's
 * hamburger handling, records open and close events through the fragment, and slides the content
 * view along with the drawer.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

class FragmentDrawerToggle extends ActionBarDrawerToggle {
    final ViewPagerSectionFragment fragment;
    final View contentView;

    FragmentDrawerToggle(ViewPagerSectionFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes, View contentView) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
        this.contentView = contentView;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        fragment.trackMainMenuOpened();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        fragment.trackMainMenuClosed();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // A positive shift moves the content right by half the drawer's visible width: a 280 px
        // drawer half open gives slideX 140 and moves the content 70 px.
        float slideX = drawerView.getWidth() * slideOffset;
        contentView.setTranslationX(slideX / 2);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);
        // Any state change of the main drawer, such as the start of a drag, closes the categories
        // drawer so the two are not open together; drawerLayout is set in setupDrawer before any
        // drawer events can arrive.
        fragment.drawerLayout.closeDrawer(Gravity.END);
    }
}
