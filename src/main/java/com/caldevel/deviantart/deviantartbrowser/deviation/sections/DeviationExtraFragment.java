/*
 * Hosts a three-page tabbed pager for a single deviation, and builds every page from this
 * fragment's arguments. newInstance stores the deviation id, category, limit and mature flag in
 * the argument bundle. The UserSectionParams getters read those values back, and the pager adapter
 * calls the getters whenever it builds a page. The pager is wired in onActivityCreated, after
 * onCreateView has inflated the layout that holds the pager and the tab strip.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.metadata.DeviationMetadataFragment;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.MoreLikeThisFragment;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.TestFragment;

public class DeviationExtraFragment extends Fragment implements UserSectionParams {
    public static final String ARG_DEVIATION_ID = "ARG_DEVIATION_ID";
    public static final String ARG_CATEGORY = "ARG_CATEGORY";
    public static final String ARG_LIMIT = "ARG_LIMIT";
    public static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";

    private FragmentStatePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;


    private void setupViewPager() {
        // The child fragment manager keeps the pages nested in this fragment, so they are saved
        // and restored with it. Passing this as the params lets each page read the arguments when
        // the page is created rather than at setup time.
        pagerAdapter = new SectionsPagerAdapter(getContext(), getChildFragmentManager(), this);

        viewPager = (ViewPager) getView().findViewById(R.id.deviationExtraViewPager);
        tabLayout = (TabLayout) getView().findViewById(R.id.deviationExtraTabLayout);

        // Sets the gap between pages, in pixels, as ViewPager.setPageMargin takes it.
        viewPager.setPageMargin(10);
        viewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page and labels each from getPageTitle, keeping tab
        // selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Arguments go in a bundle rather than in fields so the framework can recreate the fragment
     * with them after a configuration change.
     */
    public static DeviationExtraFragment newInstance(String deviationId, String category, int limit, boolean showMature) {
        DeviationExtraFragment fragment = new DeviationExtraFragment();

        Bundle args = new Bundle();
        args.putString(ARG_DEVIATION_ID, deviationId);
        args.putString(ARG_CATEGORY, category);
        args.putInt(ARG_LIMIT, limit);
        args.putBoolean(ARG_SHOW_MATURE, showMature);
        fragment.setArguments(args);

        return fragment;
    }

    public static DeviationExtraFragment newInstance(String deviationId, boolean showMature){
        // Uses an empty category and a limit of 20 as defaults.
        return newInstance(deviationId, "", 20, showMature);
    }


    @Override
    public String getCategory() {
        return getArguments().getString(ARG_CATEGORY);
    }

    @Override
    public int getLimit() {
        return getArguments().getInt(ARG_LIMIT);
    }

    @Override
    public String getSeed() {
        return getArguments().getString(ARG_DEVIATION_ID);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs here because setupViewPager calls getView, which is non-null only after
        // onCreateView has returned.
        setupViewPager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.deviation_extra_fragment, container, false);
    }

    @Override
    public boolean showMature() {
        return getArguments().getBoolean(ARG_SHOW_MATURE);
    }

    /**
     * The page set is fixed at three. FragmentStatePagerAdapter may destroy pages that scroll off
     * screen and later rebuild them through getItem, so getItem returns a new fragment on every
     * call.
     */
    private static class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        UserSectionParams params;
        private Context context;

        public SectionsPagerAdapter(Context context, FragmentManager fm, UserSectionParams params) {
            super(fm);
            this.context = context;
            this.params = params;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment result;
            // Position 0 shows metadata for the seed id, and position 2 shows related deviations
            // using all four params. Position 1, the only other index below getCount, falls to the
            // default.
            switch (position) {
                case 2:
                    result = MoreLikeThisFragment.newInstance(params.getSeed(), params.getCategory() ,params.getLimit(), params.showMature());
                    break;
                case 0:
                    result = DeviationMetadataFragment.newInstance(params.getSeed());
                    break;
                default:
                    result = new TestFragment();
                    break;
            }
            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence result;
            switch (position) {
                case 0:
                    result = context.getResources().getString(R.string.deviation_extra_info);
                    break;
                case 1:
                    result = context.getResources().getString(R.string.deviation_extra_comments);
                    break;
                case 2:
                    result = context.getResources().getString(R.string.deviation_extra_more);
                    break;
                default:
                    result = super.getPageTitle(position);
            }
            return result;
        }
    }
}
