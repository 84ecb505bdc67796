/*
 * Asks the fragment to open the store when tapped, passing the context captured at construction.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.content.Context;
import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final Context context;
    final DeviationBaseFragment fragment;

    RetryClickListener(DeviationBaseFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        fragment.openStore(context);
    }
}
