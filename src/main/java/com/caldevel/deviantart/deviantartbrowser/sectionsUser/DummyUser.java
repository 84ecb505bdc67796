/*
 * Placeholder User that carries only a username: every other getter returns null, isWatching
 * returns false and updateProfile ignores its argument. ArtistLoader returns it for the default
 * account; its null profile makes ArtistFragment collapse the app bar, while its username still
 * becomes the toolbar title.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser;

import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantart.models.user.UserDetails;
import com.caldevel.deviantart.deviantart.models.user.UserGeo;
import com.caldevel.deviantart.deviantart.models.user.UserProfile;
import com.caldevel.deviantart.deviantart.models.user.UserStats;

public class DummyUser implements User {

    String username;

    public DummyUser(String username) {
        this.username = username;
    }

    @Override
    public UserDetails getDetails() {
        return null;
    }

    @Override
    public UserGeo getGeo() {
        return null;
    }

    @Override
    public UserProfile getProfile() {
        return null;
    }

    @Override
    public UserStats getStats() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getUserIcon() {
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void updateProfile(UserProfile profile) {

    }

    @Override
    public boolean isWatching() {
        return false;
    }
}
