/*
 * Paging parameters for a friends request: page size, starting offset and the user whose friends
 * are listed.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.friends;

public interface FriendParams {
    int getLimit();
    int getOffset();
    String getUsername();
}
