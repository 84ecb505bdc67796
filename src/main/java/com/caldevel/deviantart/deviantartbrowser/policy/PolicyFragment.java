/*
 * Shows one policy's text in a view that starts with a progress bar, loading it through a loader
 * whose id and construction the subclasses supply. The loaded Policy is kept in a field and
 * written to the saved state as a ParcelablePolicy. On recreation it is read back, so the text is
 * shown without loading again.
 */
package com.caldevel.deviantart.deviantartbrowser.policy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldevel.deviantart.deviantart.models.policy.Policy;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelablePolicy;

public abstract class PolicyFragment extends Fragment implements LoaderManager.LoaderCallbacks<Policy> {

    private Policy policy;

    /**
     * Hides the progress bar and fills the text view, so getView() must already be non-null; that
     * is the case from onActivityCreated on.
     */
    private void showPolicy(Policy p) {
        getView().findViewById(R.id.policyProgressBar).setVisibility(View.GONE);
        ((TextView) getView().findViewById(R.id.policyText)).setText(p.getStringText());
    }

    /**
     * Id passed to initLoader in onActivityCreated; the subclasses return 0, 1 and 2.
     */
    public abstract int getLoaderId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            policy = (ParcelablePolicy) savedInstanceState.getParcelable("STATE_POLICY");
        }
        if (policy == null) {
            // onContentChanged marks the loader's content as changed, which by Loader's contract
            // forces a load at once if the loader is started, so a fresh fetch is asked for even
            // when a loader with this id already exists.
            getLoaderManager().initLoader(getLoaderId(), null, this).onContentChanged();
        } else {
            showPolicy(policy);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.policy_fragment, container, false);
    }

    /**
     * A null result is stored but not shown, leaving the progress bar visible.
     */
    @Override
    public void onLoadFinished(Loader<Policy> loader, Policy data) {
        this.policy = data;
        if (policy != null) {
            showPolicy(policy);
        }
    }

    @Override
    public void onLoaderReset(Loader<Policy> loader) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-null policy is saved, so after a failed load the key is absent and the next
        // onActivityCreated loads again.
        if (policy != null) {
            outState.putParcelable("STATE_POLICY", new ParcelablePolicy(policy));
        }
        super.onSaveInstanceState(outState);
    }
}
