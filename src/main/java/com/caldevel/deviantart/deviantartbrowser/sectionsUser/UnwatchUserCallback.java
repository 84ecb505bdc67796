/*
 * Handles the reply to an unwatch request: the fragment's watching flag is cleared on a successful
 * body or on an HTTP 400 reply and is left unchanged otherwise. In every case, network failure
 * included, the icon is redrawn, which replaces the intermediate icon set by toggleWatch.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser;

import com.caldevel.deviantart.deviantart.models.watch.ApiWatchResponse;
import com.caldevel.deviantart.deviantart.models.watch.WatchResponse;

import retrofit.Callback;
import retrofit.Response;

class UnwatchUserCallback implements Callback<ApiWatchResponse> {

    final ArtistFragment fragment;

    UnwatchUserCallback(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ApiWatchResponse> response) {
        WatchResponse watchResponse = response.body();
        if (watchResponse != null && watchResponse.isSuccess()) {
            fragment.watching = false;
        } else {
            // A 400 reply is treated the same as success and clears the flag.
            if(response.code() == 400) {
                fragment.watching = false;
            }
        }
        fragment.updateWatchIcon();
    }

    @Override public void onFailure(Throwable t) {
        fragment.updateWatchIcon();
    }
}
