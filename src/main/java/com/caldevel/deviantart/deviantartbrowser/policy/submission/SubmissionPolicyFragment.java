/*
 * Submission policy page of the policy pager: it uses loader id 2 and a SubmissionPolicyLoader to
 * supply the text that PolicyFragment shows.
 */
package com.caldevel.deviantart.deviantartbrowser.policy.submission;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.caldevel.deviantart.deviantart.models.policy.Policy;
import com.caldevel.deviantart.deviantartbrowser.policy.PolicyFragment;

public class SubmissionPolicyFragment extends PolicyFragment {

    public static SubmissionPolicyFragment newInstance() {
        return new SubmissionPolicyFragment();
    }

    @Override
    public int getLoaderId() {
        return 2;
    }

    @Override
    public Loader<Policy> onCreateLoader(int id, Bundle args) {
        // Called by the LoaderManager when initLoader finds no loader with id 2.
        return new SubmissionPolicyLoader(getContext());
    }
}
