/*
 * Click handler that asks the comments fragment to open its login screen through openLogin.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final CommentsFragment fragment;

    LoginClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openLogin();
    }
}
