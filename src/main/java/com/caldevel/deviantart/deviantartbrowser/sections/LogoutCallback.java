/*
 * Handles the result of a logout request for the main activity: any response makes the activity
 * clear the user's data, and a failed call shows a short error toast.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.widget.Toast;

import com.caldevel.deviantart.deviantart.models.logout.ApiLogout;
import com.caldevel.deviantart.deviantartbrowser.R;

import retrofit.Callback;
import retrofit.Response;

class LogoutCallback implements Callback<ApiLogout> {
    final MainActivity activity;

    LogoutCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ApiLogout> response) {
        // Neither the response status nor its body is inspected here.
        activity.clearUserData();
    }

    @Override
    public void onFailure(Throwable t) {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.logout_error), Toast.LENGTH_SHORT).show();
    }
}
