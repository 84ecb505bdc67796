/*
 * Click handler that forwards a tap to MainActivity.logout and catches the three checked
 * exceptions that call declares, so the click itself never propagates them.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.view.View;

import java.io.IOException;

/**
 * Starts the sign-out from the drawer header's logout button. Errors building the request are only
 * logged.
 */
class LogoutClickListener implements View.OnClickListener {
    /**
     * The activity whose logout runs on each click, fixed at construction.
     */
    final MainActivity activity;

    LogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.logout();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
