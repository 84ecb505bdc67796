/*
 * Browse section with two tabbed pages, popular and newest, built from the category, query, limit
 * and mature flag given to newInstance. The fragment acts as the BrowseParams source for its inner
 * pager adapter, which reads those values each time it creates a page, so replacing the adapter
 * rebuilds the pages with current values. The popular page reports time range changes back here;
 * the fragment stores the new range, replaces the adapter and renames the popular tab. The range
 * survives state saves as its string form and is mapped back to an enum value on restore.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.browse;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.category.CategoriesAdapter;
import com.caldevel.deviantart.deviantartbrowser.category.CategorySelectorFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.ViewPagerSectionFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.newest.NewestDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.popular.PopularDeviationsFragment;

/**
 *      Section fragment for Browsing.
 */
public class BrowseSectionFragment extends ViewPagerSectionFragment implements BrowseParams, PopularDeviationsFragment.PopularityListener {
    /**
     * Argument keys filled by newInstance and read by the getters below.
     */
    public static final String ARG_CATEGORY_PATH = "ARG_CATEGORY_PATH";
    public static final String ARG_LIMIT = "ARG_LIMIT";
    public static final String ARG_QUERY = "ARG_QUERY";
    public static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";

    /**
     * Same object the base class holds as its pager adapter, kept with its concrete type so
     * getPopularityTitle can be called on it.
     */
    private BrowseFragmentStatePagerAdapter browseAdapter;

    /**
     * Default range until the popular page or saved state changes it.
     */
    private DeviantArtApi.TimeRange timeRange = DeviantArtApi.TimeRange.HOURS_24;


    /*  Setup
     */
    private void restoreTimeRange(Bundle savedInstanceState) {
        // onSaveInstanceState always writes this key, so state saved by this fragment contains it.
        String stringTimeRange = savedInstanceState.getString("STATE_TIMERANGE");
        DeviantArtApi.TimeRange tr = null;
        // Matches the saved string against each range's toString; any other value falls back to
        // HOURS_24, the same as the field default.
        if (stringTimeRange.compareTo(DeviantArtApi.TimeRange.HOURS_8.toString())==0){
            tr = DeviantArtApi.TimeRange.HOURS_8;
        }else
        if (stringTimeRange.compareTo(DeviantArtApi.TimeRange.HOURS_24.toString())==0){
            tr = DeviantArtApi.TimeRange.HOURS_24;
        }else
        if (stringTimeRange.compareTo(DeviantArtApi.TimeRange.DAYS_3.toString())==0){
            tr = DeviantArtApi.TimeRange.DAYS_3;
        }else
        if (stringTimeRange.compareTo(DeviantArtApi.TimeRange.WEEK_1.toString())==0){
            tr = DeviantArtApi.TimeRange.WEEK_1;
        }else
        if (stringTimeRange.compareTo(DeviantArtApi.TimeRange.MONTH_1.toString())==0){
            tr = DeviantArtApi.TimeRange.MONTH_1;
        }else
        if (stringTimeRange.compareTo(DeviantArtApi.TimeRange.ALL_TIME.toString())==0){
            tr = DeviantArtApi.TimeRange.ALL_TIME;
        }else
        {
            tr = DeviantArtApi.TimeRange.HOURS_24;
        }
        this.timeRange = tr;
        // Runs after the base onActivityCreated, so the view and browseAdapter exist; the popular
        // tab is renamed because its title depends on the restored range.
        TabLayout tabs = (TabLayout) this.getView().findViewById(R.id.browseSectionTabs);
        tabs.getTabAt(BrowseFragmentStatePagerAdapter.POS_POPULAR).setText(browseAdapter.getPopularityTitle());
    }


    /*  Builder
         */
    public static BrowseSectionFragment newInstance(String category, String query, int limit, boolean mature) {
        // Each value goes into the fragment arguments, which the getters read back later.
        BrowseSectionFragment fragment = new BrowseSectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_PATH, category);
        args.putString(ARG_QUERY, query);
        args.putInt(ARG_LIMIT, limit);
        args.putBoolean(ARG_SHOW_MATURE, mature);
        fragment.setArguments(args);
        return fragment;
    }

    /*  Overriding
     */
    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        // Each call replaces the previous browseAdapter reference, so getPopularityTitle always
        // uses the adapter now on the pager.
        browseAdapter = new BrowseFragmentStatePagerAdapter(this.getActivity(), getChildFragmentManager(), this, this);
        return browseAdapter;
    }

    @Override
    protected ClassLoader getPagerClassLoader() {
        return BrowseFragmentStatePagerAdapter.class.getClassLoader();
    }

    @Override
    protected String getTitle() {
        String query = this.getQuery();
        // An empty query gives the browse section name as the title, and a query such as cats
        // gives cats.
        return (query.compareTo("") == 0) ? this.getResources().getString(R.string.section_browse) : query;
    }
    @Override
    public String getCategoryPath() {
        CategoriesAdapter.Category category = super.getCategory();
        // A category picked in the drawer takes precedence over the one passed in the arguments.
        return (category!=null) ? category.getPath() : getArguments().getString(ARG_CATEGORY_PATH);
    }

    @Override
    public int getLimit() {
        return getArguments().getInt(ARG_LIMIT);
    }

    @Override
    public String getQuery() {
        return getArguments().getString(ARG_QUERY);
    }

    @Override
    public String getTimeRange() {
        // String form, matched back to the enum by restoreTimeRange and getPopularityTitle.
        return this.timeRange.toString();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a first start the default range stays.
        if (savedInstanceState != null){
            this.restoreTimeRange(savedInstanceState);
        }
    }

    @Override
    public void onPopularityChange(DeviantArtApi.TimeRange popularity) {
        this.timeRange = popularity;

        // The new adapter's pages read getTimeRange when created, so they load with the new range;
        // the tab label is then set directly to the new title.
        this.refreshAdapter();
        TabLayout tabs = (TabLayout) this.getView().findViewById(R.id.browseSectionTabs);
        tabs.getTabAt(BrowseFragmentStatePagerAdapter.POS_POPULAR).setText(browseAdapter.getPopularityTitle());
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved as a string; restoreTimeRange maps it back to an enum value.
        outState.putString("STATE_TIMERANGE", this.timeRange.toString());

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean showMature() {
        return getArguments().getBoolean(ARG_SHOW_MATURE);
    }

    /**
     * Pager adapter for the two browse pages; each page reads its parameters from params at the
     * moment it is created.
     */
    public static class BrowseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Tab positions; getCount returns 2 to cover exactly these.
         */
        public static final int POS_POPULAR = 0;
        public static final int POS_NEWEST = 1;


        private BrowseParams params;
        private PopularDeviationsFragment.PopularityListener popularityListener;
        private FragmentManager fragmentManager;
        private Context context;

        public BrowseFragmentStatePagerAdapter(Context context, FragmentManager fm, BrowseParams params, PopularDeviationsFragment.PopularityListener popularityListener) {
            super(fm);
            // Kept so getItemPosition can check which fragments the manager currently holds.
            this.fragmentManager = fm;
            this.context = context;
            this.params = params;
            this.popularityListener = popularityListener;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case POS_POPULAR: {
                    // The listener lets this page report time range changes back to the section.
                    fragment = PopularDeviationsFragment.newInstance(params.getCategoryPath(), params.getQuery(), params.getTimeRange(), params.getLimit(), params.showMature(),true);
                    ((PopularDeviationsFragment) fragment).addPopularityListener(this.popularityListener);
                }
                break;
                case POS_NEWEST: {
                    fragment = NewestDeviationsFragment.newInstance(params.getCategoryPath(), params.getQuery(), params.getLimit(), params.showMature());
                }
                break;
                default:
                    // Used only for positions other than 0 and 1, which the pager does not request
                    // while getCount is 2.
                    fragment = CategorySelectorFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            // A popular page restored from saved state was not built by getItem, so it gets the
            // listener here. Removing it first keeps a page from getItem at one registration.
            if (fragment instanceof PopularDeviationsFragment) {
                ((PopularDeviationsFragment) fragment).removePopularityListener(this.popularityListener);
                ((PopularDeviationsFragment) fragment).addPopularityListener(this.popularityListener);
            }
            return fragment;
        }

        /*  Position
         */
        @Override
        public int getItemPosition(Object object) {
            // Any fragment the manager currently holds reports POSITION_NONE, so on a data set
            // change the pager destroys and recreates it; any other object keeps its place.
            if (this.fragmentManager.getFragments().contains(object)){
                return POSITION_NONE;
            }else{
                return POSITION_UNCHANGED;
            }
        }

        /*  Page titles
         */
        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title = null;
            switch (position) {
                case POS_POPULAR: {
                    // The popular tab's title names the current time range.
                    title = getPopularityTitle();
                }
                break;
                case POS_NEWEST: {
                    //                  F R A G M E N T   T I T L E
                    title = this.context.getString(R.string.section_browse_newest);
                }
                break;
                default:
                    // Base title for any other position.
                    title = super.getPageTitle(position);
            }
            return title;
        }
        public String getPopularityTitle() {
            // A range string equal to WEEK_1.toString() gives the one-week title, and a string
            // matching no range gives the generic popular title.
            String timeRange = this.params.getTimeRange();
            CharSequence title = null;
            if (timeRange.compareTo(DeviantArtApi.TimeRange.HOURS_8.toString()) == 0) {
                title = this.context.getString(R.string.popularity_8h);
            } else
            if (timeRange.compareTo(DeviantArtApi.TimeRange.HOURS_24.toString()) == 0) {
                title = this.context.getString(R.string.popularity_24h);
            } else
            if (timeRange.compareTo(DeviantArtApi.TimeRange.DAYS_3.toString()) == 0) {
                title = this.context.getString(R.string.popularity_3d);
            } else
            if (timeRange.compareTo(DeviantArtApi.TimeRange.WEEK_1.toString()) == 0) {
                title = this.context.getString(R.string.popularity_1w);
            } else
            if (timeRange.compareTo(DeviantArtApi.TimeRange.MONTH_1.toString()) == 0) {
                title = this.context.getString(R.string.popularity_1m);
            } else
            if (timeRange.compareTo(DeviantArtApi.TimeRange.ALL_TIME.toString()) == 0) {
                title = this.context.getString(R.string.popularity_all);
            } else {
                title = this.context.getString(R.string.section_browse_popular);
            }
            return title.toString();
        }
    }
}
