/*
 * Request parameters for loading collection folders, adding the size and preload flags to the user
 * parameters.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections;

import com.caldevel.deviantart.deviantartbrowser.sectionsUser.UserParams;

public interface CollectionsParams extends UserParams {
    public boolean getCalculateSize();
    public boolean getExtPreload();
}
