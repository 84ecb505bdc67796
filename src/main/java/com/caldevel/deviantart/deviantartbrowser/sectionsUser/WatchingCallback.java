/*
 * Passes the watch-status reply to ArtistFragment.applyWatching when a body is present; a missing
 * body or a failure does nothing, so the options menu is not enabled on those paths.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser;

import com.caldevel.deviantart.deviantart.models.watch.ApiWatching;

import retrofit.Callback;
import retrofit.Response;

class WatchingCallback implements Callback<ApiWatching> {

    final ArtistFragment fragment;

    WatchingCallback(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ApiWatching> response) {
        if (response != null && response.body() != null) {
            fragment.applyWatching(response.body());
        }
    }

    /**
     * A failure is ignored: watching keeps its default of false and no menu is requested.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
