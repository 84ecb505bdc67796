/*
 * Holds a single comment: its id, author, posting time, reply count, HTML body and, where set, a
 * parent comment id and a hidden reason.
 */
package com.caldevel.deviantart.deviantart.models.comments;

import android.support.annotation.Nullable;
import android.text.Html;

import com.caldevel.deviantart.deviantart.models.user.ApiUser;
import com.caldevel.deviantart.deviantart.models.user.User;

public class ApiComment implements Comment {

    String commentid;
    int replies;
    String posted;
    String body; //html
    String parentid; //comment id
    String hidden;
    ApiUser user;

    @Override
    public String getCommentId() {
        return commentid;
    }

    @Override
    public User getUser() {
        // Returns the stored ApiUser instance itself, not a copy.
        return user;
    }

    @Override
    public String getPosted() {
        return posted;
    }

    @Override
    @Nullable
    public String getParentId() {
        return parentid;
    }

    @Override
    public int getReplies() {
        return this.replies;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getBodyText() {
        // Parses body as HTML on each call and returns only its text, with tags removed and
        // entities decoded.
        return Html.fromHtml(body).toString();
    }

    @Override
    @Nullable
    public String getHiddenReason() {
        return hidden;
    }
}
