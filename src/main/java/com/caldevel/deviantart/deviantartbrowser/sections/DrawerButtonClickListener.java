/*
 * Toggles the end-side categories drawer of the owning section fragment when the attached view is
 * clicked: it opens the drawer if it is closed and closes it if it is open.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.view.Gravity;
import android.view.View;

class DrawerButtonClickListener implements View.OnClickListener {
    final ViewPagerSectionFragment fragment;
    DrawerButtonClickListener(ViewPagerSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.drawerLayout.isDrawerOpen(Gravity.END)){
            fragment.drawerLayout.closeDrawer(Gravity.END);
        }else{
            fragment.drawerLayout.openDrawer(Gravity.END);
        }
    }
}
