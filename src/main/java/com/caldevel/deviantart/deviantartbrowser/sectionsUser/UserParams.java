/*
 * Supplies a user screen with three values: whether mature content is shown, a page size and the
 * username.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser;

public interface UserParams {
    boolean showMature();

    int getLimit();

    String getUsername();
}
