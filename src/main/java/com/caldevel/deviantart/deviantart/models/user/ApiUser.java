/*
 * Holds one user's fields plus four nested parts (details, geo, profile, stats), and can be built
 * as a copy of any User. The copy constructor wraps each nested part in its own Api* copy class.
 * updateProfile swaps in a fresh profile copy. Later edits to the source objects therefore do not
 * reach this one.
 */
package com.caldevel.deviantart.deviantart.models.user;

public class ApiUser implements User {
    String userid;
    String username;
    String usericon;
    String type;
    boolean is_watching;

    ApiUserDetails details;
    ApiUserGeo geo;
    ApiUserProfile profile;
    ApiUserStats stats;

    /**
     * A null user leaves every field at its default: strings and nested parts null, is_watching
     * false.
     */
    public ApiUser (User user) {
        if (user != null) {
            userid = user.getUserId();
            username = user.getUsername();
            usericon = user.getUserIcon();
            type = user.getType();
            is_watching = user.isWatching();

            // Each part is copied whenever the user itself is non-null, so a user with no details
            // still gets an ApiUserDetails, just with empty fields.
            details = new ApiUserDetails(user.getDetails());
            geo = new ApiUserGeo(user.getGeo());
            profile = new ApiUserProfile(user.getProfile());
            stats = new ApiUserStats(user.getStats());
        }
    }

    public UserDetails getDetails() {
        return details;
    }

    public UserGeo getGeo() {
        return geo;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public UserStats getStats() {
        return stats;
    }

    public String getType() {
        return type;
    }

    public String getUserIcon() {
        return usericon;
    }

    public String getUserId() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public boolean isWatching() {
        return is_watching;
    }

    /**
     * Replaces the profile with a copy of the given one
     * @param profile - The new profile values
     */
    public void updateProfile(UserProfile profile) {
        this.profile = new ApiUserProfile(profile);
    }
}
