/*
 * Read-only access to a gallery's username, page size and mature flag; GalleryFragment implements
 * it over its arguments.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery;

/**
 * What a gallery list needs from its host: whose gallery, the page size and the mature flag.
 */
public interface GalleryParams {
    String getUsername();

    int getLimit();

    boolean showMature();
}
