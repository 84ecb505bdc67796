/*
 * Privacy policy page of the policy pager: it uses loader id 0 and a PrivacyPolicyLoader to supply
 * the text that PolicyFragment shows.
 */
package com.caldevel.deviantart.deviantartbrowser.policy.privacy;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.caldevel.deviantart.deviantart.models.policy.Policy;
import com.caldevel.deviantart.deviantartbrowser.policy.PolicyFragment;

public class PrivacyPolicyFragment extends PolicyFragment {

    public static PrivacyPolicyFragment newInstance() {
        return new PrivacyPolicyFragment();
    }

    @Override
    public int getLoaderId() {
        return 0;
    }

    @Override
    public Loader<Policy> onCreateLoader(int id, Bundle args) {
        // Called by the LoaderManager when initLoader finds no loader with id 0.
        return new PrivacyPolicyLoader(getContext());
    }
}
