/*
 * Read-only view of one comment, where getBodyText is getBody with the HTML removed and both the
 * parent id and the hidden reason may be null.
 */
package com.caldevel.deviantart.deviantart.models.comments;

import android.support.annotation.Nullable;

import com.caldevel.deviantart.deviantart.models.user.User;

public interface Comment {

    String getCommentId();
    User getUser();
    String getPosted();
    @Nullable String getParentId();
    int getReplies();

    String getBody();
    String getBodyText();
    @Nullable String getHiddenReason();

}
