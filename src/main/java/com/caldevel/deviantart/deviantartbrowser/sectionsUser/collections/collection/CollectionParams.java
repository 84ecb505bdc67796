/*
 * Loader parameters for one collection folder, adding its id to the user parameters.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.collection;

import com.caldevel.deviantart.deviantartbrowser.sectionsUser.UserParams;

public interface CollectionParams extends UserParams {
    String getFolderId();
}
