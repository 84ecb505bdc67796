/*
 * On click, posts the input box text through the fragment unless the text is empty. Text made only
 * of spaces is still sent.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments;

import android.view.View;

class SendCommentListener implements View.OnClickListener {
    final CommentsFragment fragment;

    SendCommentListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String body = fragment.commentEditText.getText().toString();
        if(body.compareTo("") != 0) {
            fragment.postComment(body);
        }
    }
}
