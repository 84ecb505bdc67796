/*
 * Snapshots a Comment so comments can be kept in saved state or passed in Intents. The copy
 * constructor takes the text fields and reply count and wraps the author in a ParcelableAuthor.
 * writeToParcel and readFromParcel move these in one order, with the author nested as its own
 * Parcelable. getBodyText derives plain text from the stored HTML body on every call.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.Html;

import com.caldevel.deviantart.deviantart.models.comments.Comment;
import com.caldevel.deviantart.deviantart.models.user.User;

/**
 * A Parcelable copy of one comment and its author.
 */
public class ParcelableComment implements Comment, Parcelable {
    String commentId, posted, parentId, body, hiddenReason;
    int replies;
    /**
     * Built from a comment with no author, this is a ParcelableAuthor whose fields are all null
     * rather than null itself.
     */
    ParcelableAuthor user;
    public static final Creator<ParcelableComment> CREATOR = new ParcelableCommentCreator();

    /**
     * A null comment leaves every field null or 0.
     */
    public ParcelableComment(Comment comment) {
        if (comment != null) {
            commentId = comment.getCommentId();
            posted = comment.getPosted();
            parentId = comment.getParentId();
            body = comment.getBody();
            hiddenReason = comment.getHiddenReason();
            // Only the reply count is copied; the replies themselves are not.
            replies = comment.getReplies();
            user = new ParcelableAuthor(comment.getUser());
        }
    }

    protected ParcelableComment(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in the order writeToParcel writes: the strings, replies, then the user.
     */
    private void readFromParcel(Parcel in) {
        commentId = in.readString();
        posted = in.readString();
        parentId = in.readString();
        body = in.readString();
        hiddenReason = in.readString();
        replies = in.readInt();
        // The class loader lets readParcelable find ParcelableAuthor's CREATOR from the class name
        // that writeParcelable stored.
        user = in.readParcelable(ParcelableAuthor.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getCommentId() {
        return commentId;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public String getPosted() {
        return posted;
    }

    @Override
    @Nullable
    public String getParentId() {
        return parentId;
    }

    @Override
    public int getReplies() {
        return replies;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getBodyText() {
        // Html.fromHtml removes the markup and leaves the plain text of the body.
        return Html.fromHtml(body).toString();
    }

    @Override
    @Nullable
    public String getHiddenReason() {
        return hiddenReason;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(posted);
        dest.writeString(parentId);
        dest.writeString(body);
        dest.writeString(hiddenReason);
        dest.writeInt(replies);
        // flags are passed on to the nested author, whose writeToParcel does not use them.
        dest.writeParcelable(user, flags);
    }
}
