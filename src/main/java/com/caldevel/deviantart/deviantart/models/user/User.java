/*
 * Read access to a user's identity, watch state and four nested parts, plus replacement of the
 * profile.
 */
package com.caldevel.deviantart.deviantart.models.user;

public interface User {
    UserDetails getDetails();
    UserGeo getGeo();
    UserProfile getProfile();
    UserStats getStats();

    String getType();
    String getUserIcon();
    String getUserId();
    String getUsername();
    boolean isWatching();

    void updateProfile(UserProfile profile);
}
