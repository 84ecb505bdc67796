/*
 * Terms of service page of the policy pager: it uses loader id 1 and a TosLoader to supply the
 * text that PolicyFragment shows.
 */
package com.caldevel.deviantart.deviantartbrowser.policy.tos;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.caldevel.deviantart.deviantart.models.policy.Policy;
import com.caldevel.deviantart.deviantartbrowser.policy.PolicyFragment;

public class TosFragment extends PolicyFragment {

    public static TosFragment newInstance() {
        return new TosFragment();
    }

    @Override
    public int getLoaderId() {
        return 1;
    }

    @Override
    public Loader<Policy> onCreateLoader(int id, Bundle args) {
        // Called by the LoaderManager when initLoader finds no loader with id 1.
        return new TosLoader(getContext());
    }
}
