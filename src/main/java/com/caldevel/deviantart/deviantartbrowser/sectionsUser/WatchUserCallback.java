/*
 * Handles the reply to a watch request: the fragment's watching flag is set on a successful body
 * or on an HTTP 400 reply and is left unchanged otherwise. In every case, network failure
 * included, the icon is redrawn, which replaces the intermediate icon set by toggleWatch.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser;

import com.caldevel.deviantart.deviantart.models.watch.ApiWatchResponse;
import com.caldevel.deviantart.deviantart.models.watch.WatchResponse;

import retrofit.Callback;
import retrofit.Response;

class WatchUserCallback implements Callback<ApiWatchResponse> {

    final ArtistFragment fragment;

    WatchUserCallback(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ApiWatchResponse> response) {
        WatchResponse watchResponse = response.body();
        if (watchResponse != null && watchResponse.isSuccess()) {
            fragment.watching = true;
        } else {
            // A 400 reply is treated the same as success and sets the flag.
            if(response.code() == 400) {
                fragment.watching = true;
            }
        }
        fragment.updateWatchIcon();
    }

    @Override public void onFailure(Throwable t) {
        fragment.updateWatchIcon();
    }
}
