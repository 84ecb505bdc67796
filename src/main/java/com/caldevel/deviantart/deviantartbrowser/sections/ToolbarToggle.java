/*
 * Exposes a DrawerLayout; MainActivity implements it by looking up its drawer view.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.support.v4.widget.DrawerLayout;

public interface ToolbarToggle {
    DrawerLayout getDrawerLayout();
}
