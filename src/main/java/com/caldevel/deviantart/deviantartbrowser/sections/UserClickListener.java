/*
 * Forwards a click to the main activity's onHeaderClicked with the user fixed at construction, so
 * each shown user gets its own listener.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.view.View;

import com.caldevel.deviantart.deviantart.models.user.User;

class UserClickListener implements View.OnClickListener {
    final MainActivity activity;
    final User user;

    UserClickListener(MainActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderClicked(this.user);
    }
}
