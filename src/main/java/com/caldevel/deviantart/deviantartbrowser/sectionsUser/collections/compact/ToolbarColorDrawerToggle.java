/*
 * Drawer toggle that keeps the superclass's navigation-icon handling and also tints the fragment's
 * toolbar: solid primary colour while the drawer is open, translucent primary_alpha while it is
 * closed. It reaches the toolbar and drawer layout through the fragment's package-private fields,
 * so those must be bound before any drawer callback fires.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.compact;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.caldevel.deviantart.deviantartbrowser.R;

class ToolbarColorDrawerToggle extends ActionBarDrawerToggle {

    final UserCollectionsCompactMainFragment fragment;

    ToolbarColorDrawerToggle(UserCollectionsCompactMainFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    private void setToolbarColorPrimary(){
        fragment.toolbar.setBackgroundColor(fragment.getResources().getColor(R.color.primary));
    }

    private void setToolbarColorAlpha(){
        fragment.toolbar.setBackgroundColor(fragment.getResources().getColor(R.color.primary_alpha));
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        setToolbarColorAlpha();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        setToolbarColorPrimary();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);

        // Switch the toolbar colour while the drawer is settling towards its new position
        if (newState == DrawerLayout.STATE_SETTLING){
            // Settling is the animation to a resting position. A drawer not yet reported open is
            // treated as heading open and gets the primary colour before onDrawerOpened fires; an
            // open one gets the translucent colour before onDrawerClosed fires.
            if (!fragment.drawerLayout.isDrawerOpen(GravityCompat.START)){
                setToolbarColorPrimary();
            }else {
                setToolbarColorAlpha();
            }
        }
    }
}
