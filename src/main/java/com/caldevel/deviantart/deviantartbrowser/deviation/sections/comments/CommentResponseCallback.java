/*
 * Handles the result of posting a comment. A non-null body is inserted at the top of the
 * fragment's list, the input box is cleared, and the list scrolls to position 0 so the new comment
 * is visible.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments;

import com.caldevel.deviantart.deviantart.models.comments.ApiComment;
import com.caldevel.deviantart.deviantart.models.comments.Comment;

import retrofit.Callback;
import retrofit.Response;

class CommentResponseCallback implements Callback<ApiComment> {
    final CommentsFragment fragment;

    CommentResponseCallback(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ApiComment> response) {
        Comment comment = response.body();
        if (comment != null) {
            fragment.adapter.addUserComment(comment);
            fragment.commentEditText.setText("");
            fragment.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
