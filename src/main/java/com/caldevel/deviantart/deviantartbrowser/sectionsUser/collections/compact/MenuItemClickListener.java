/*
 * Forwards clicks on menu items inflated into the toolbar to the fragment's onOptionsItemSelected,
 * so they are handled by the same switch as options-menu items.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.compact;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    final UserCollectionsCompactMainFragment fragment;

    MenuItemClickListener(UserCollectionsCompactMainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }
}
