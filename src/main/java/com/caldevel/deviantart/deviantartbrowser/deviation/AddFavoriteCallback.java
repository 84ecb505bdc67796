/*
 * Handles the reply to an add-favourite request. A successful reply body, or an HTTP 400 status,
 * marks the deviation as favourited on the fragment. A transport or conversion failure records
 * nothing and only asks the fragment to redraw the favourite menu icon.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.view.MenuItem;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.favourite.ApiFavResponse;
import com.caldevel.deviantart.deviantart.models.favourite.FavResponse;

class AddFavoriteCallback implements retrofit.Callback<ApiFavResponse> {

    final DeviationBaseFragment fragment;
    final Deviation deviation;
    final MenuItem menuItem;

    AddFavoriteCallback(DeviationBaseFragment fragment, Deviation deviation, MenuItem menuItem) {
        this.fragment = fragment;
        this.deviation = deviation;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(retrofit.Response<ApiFavResponse> response) {
        FavResponse favResponse = response.body();

        if (favResponse != null && favResponse.isSuccess()){
            fragment.setFavourited(deviation, true);
        }
        else if (response.code() == 400){
            fragment.setFavourited(deviation, true);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // No favourite state is set on this path; the fragment only refreshes the icon for the
        // captured menu item.
        fragment.updateFavIcon(deviation, menuItem);
    }

}
