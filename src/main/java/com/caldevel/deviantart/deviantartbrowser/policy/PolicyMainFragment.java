/*
 * Hosts three policy pages (privacy, terms of service, submission) as tabs of a ViewPager under a
 * toolbar that becomes the activity's action bar. onCreateView inflates the layout, then
 * onActivityCreated builds or restores the pager adapter and afterwards wires the toolbar, pager
 * and tabs, which all look up views through getView(). The adapter's page state is saved under
 * "STATE_ADAPTER" and handed back to the adapter on recreation.
 */
package com.caldevel.deviantart.deviantartbrowser.policy;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.TestFragment;
import com.caldevel.deviantart.deviantartbrowser.policy.privacy.PrivacyPolicyFragment;
import com.caldevel.deviantart.deviantartbrowser.policy.submission.SubmissionPolicyFragment;
import com.caldevel.deviantart.deviantartbrowser.policy.tos.TosFragment;

public class PolicyMainFragment extends Fragment {

    private Toolbar toolbar;
    private FragmentStatePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private void setupViews() {
        setupToolbar();
        setupViewPager();
    }

    /**
     * A new adapter is built whenever there is no saved state or the field is still null, so saved
     * page state is applied only when this instance already holds an adapter.
     */
    private void restoreAdapter(Bundle savedInstanceState) {
        if (savedInstanceState == null || pagerAdapter == null) {
            pagerAdapter = new PagerAdapter(getContext(), getChildFragmentManager());
        } else {
            pagerAdapter.restoreState(
                    savedInstanceState.getParcelable("STATE_ADAPTER"),
                    PagerAdapter.class.getClassLoader()
            );
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) getView().findViewById(R.id.policyToolbar);
        FragmentActivity activity = getActivity();
        // setSupportActionBar exists only on AppCompatActivity; under any other host the toolbar
        // stays a plain view with no up button.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupViewPager() {
        viewPager = (ViewPager) getView().findViewById(R.id.policyViewPager);
        // Gap of 10 pixels between neighbouring pages while swiping.
        viewPager.setPageMargin(10);
        viewPager.setAdapter(pagerAdapter);
        // Opens on page 1, the terms of service tab, not on the first tab.
        viewPager.setCurrentItem(1);
        tabLayout = (TabLayout) getView().findViewById(R.id.policyTabLayout);
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so the
        // adapter must be attached first, as it is above.
        tabLayout.setupWithViewPager(viewPager);
    }

    public PolicyMainFragment() {
    }

    public static PolicyMainFragment newInstance() {
        return new PolicyMainFragment();
    }

    /**
     * Static nested class, so it holds no reference to the fragment; the context is kept only to
     * read title strings.
     */
    private static class PagerAdapter extends FragmentStatePagerAdapter {
        Context context;

        public PagerAdapter(Context context, FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Must agree with the cases handled in getItem and getPageTitle.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch(position) {
                case 0: fragment = PrivacyPolicyFragment.newInstance(); break;
                case 1: fragment = TosFragment.newInstance(); break;
                case 2: fragment = SubmissionPolicyFragment.newInstance(); break;
                // The pager only asks for positions 0 to 2 because getCount returns 3, so this
                // branch is not reached through it.
                default: fragment = new TestFragment(); break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title;
            switch(position) {
                case 0: title = context.getResources().getString(R.string.policy_privacy); break;
                case 1: title = context.getResources().getString(R.string.policy_tos); break;
                case 2: title = context.getResources().getString(R.string.policy_submission); break;
                // Falls back to the base adapter's title for positions outside 0 to 2.
                default: title = super.getPageTitle(position); break;
            }
            return title;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before setupViews, because setupViewPager attaches the field to
        // the pager.
        restoreAdapter(savedInstanceState);
        setupViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.policy_main_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (pagerAdapter != null) {
            // saveState returns the adapter's stored page fragment states, which restoreAdapter
            // feeds back through restoreState.
            outState.putParcelable("STATE_ADAPTER", pagerAdapter.saveState());
        }
        super.onSaveInstanceState(outState);
    }
}
