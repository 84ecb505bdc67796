/*
 * Base fragment for a browse section that inflates a layout with a toolbar, tabs, a paged content
 * area and an end-side categories drawer, then wires them together once the activity is created. A
 * subclass supplies the pager adapter and its class loader; the adapter is created fresh or
 * restored from saved state, then set on the pager, and the tabs mirror its pages. The fragment
 * listens to a child category selector, and choosing a category updates the subtitle and replaces
 * the adapter. When the host implements ToolbarToggle, its main drawer is hooked to the toolbar,
 * and drawer and menu open and close events go to the app's analytics tracker.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.category.CategoriesAdapter;
import com.caldevel.deviantart.deviantartbrowser.category.CategorySelectorFragment;

public abstract class ViewPagerSectionFragment extends Fragment implements CategorySelectorFragment.CategoriesSelectorCallbacks, DefaultParams {

    protected ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;

    private FragmentStatePagerAdapter pagerAdapter;

    /**
     * Package-visible so the drawer listener classes in this package can open, close and query it;
     * assigned in setupDrawer.
     */
    DrawerLayout drawerLayout;
    /**
     * Shifted and rotated by DrawerStateListener as the categories drawer moves.
     */
    FloatingActionButton fab;
    /**
     * The host activity when it implements ToolbarToggle, otherwise null; the main drawer toggle
     * is built only when it is set.
     */
    private ToolbarToggle toolbarToggle;

    /**
     * Last category chosen in the selector; null means all categories, which drives the subtitle
     * text.
     */
    private CategoriesAdapter.Category category;

    /**
     * Called whenever no adapter can be restored, and again on every refreshAdapter call.
     */
    protected abstract FragmentStatePagerAdapter createPagerAdapter();
    protected abstract ClassLoader getPagerClassLoader();

    /*  Setup
     */
    private void restoreOrCreateAdapter(@Nullable Bundle savedInstanceState) {
        // Restores only when there is saved state and an adapter already exists. A newly created
        // fragment instance has no adapter yet, so it builds one even when saved state is present,
        // and passing null always builds a new one.
        if (savedInstanceState!=null && pagerAdapter!=null){
            Parcelable adapterState = savedInstanceState.getParcelable("STATE_ADAPTER");
            pagerAdapter.restoreState(adapterState,getPagerClassLoader());
        }else
            pagerAdapter = createPagerAdapter();
    }

    private void setupViews() {
        // The pager must have its adapter before setupTabs binds the tabs to it, because the tabs
        // take their titles from that adapter.
        setupToolbar();
        setupViewPager();
        setupTabs();
        setupDrawer();
    }

    private void setupViewPager() {
        // getView is non-null here because this runs from onActivityCreated, after onCreateView
        // has returned the inflated layout.
        viewPager = (ViewPager) getView().findViewById(R.id.browseSectionViewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(getPageSeparation());
    }

    private void setupDrawer() {
        drawerLayout = (DrawerLayout) getView().findViewById(R.id.categoriesDrawerLayout);
        fab = (FloatingActionButton) getView().findViewById(R.id.browseSectionFab);
        // This listener goes on the categories drawer; the host's main drawer, if any, gets its
        // own listener in setupDrawerToggle.
        drawerLayout.setDrawerListener(new DrawerStateListener(this));
        fab.setOnClickListener(new DrawerButtonClickListener(this));
    }

    private void setupTabs() {
        tabLayout = (TabLayout) getView().findViewById(R.id.browseSectionTabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void setupToolbar() {
        toolbar = (Toolbar) getView().findViewById(R.id.browseSectionToolbar);
        // The title and subtitle set on the toolbar are then overwritten through the action bar
        // with getTitle and getSubtitle, which subclasses can override.
        toolbar.setTitle(R.string.app_name);
        toolbar.setSubtitle(R.string.section_browse);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle(this.getTitle());
        activity.getSupportActionBar().setSubtitle(this.getSubtitle());
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without a ToolbarToggle host there is no main drawer to hook up.
        if (toolbarToggle != null) {
            this.setupDrawerToggle();
        }
    }

    private void setupDrawerToggle() {
        // The drawer comes from the host activity and may be null, in which case no toggle is
        // made.
        DrawerLayout drawer = toolbarToggle.getDrawerLayout();
        if (drawer != null) {
            // The drawer's first child is taken as the main content, which the toggle slides as
            // the drawer opens.
            View target = drawer.getChildAt(0);
            FragmentDrawerToggle toggle = new FragmentDrawerToggle(this, getActivity(), drawer, toolbar, R.string.drawer_open, R.string.drawer_close, target);

            // This code is actually required for drawer menu to sync its hamburger icon
            drawer.post(new ToggleSyncRunnable(this, toggle));
            // Replaces any listener earlier set on the host drawer through setDrawerListener, so
            // the section that set up its toolbar most recently receives that drawer's events.
            drawer.setDrawerListener(toggle);
        }
    }

    private int getPageSeparation() {
        // Gap between pager pages, converted from the dimension resource to whole pixels.
        return this.getResources().getDimensionPixelSize(R.dimen.pager_separation);
    }

    /*  Toolbar content
     */
    protected String getTitle(){
        return this.getResources().getString(R.string.app_name);
    }

    protected String getSubtitle() {
        // With no category picked, the subtitle is the all-categories string; otherwise it is the
        // picked category's names path.
        return (category!=null) ? category.getNamesPath() : this.getResources().getString(R.string.category_all);
    }

    public CategoriesAdapter.Category getCategory() {
        return this.category;
    }

    /*  Callbacks :: Component
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The selector is a child fragment found by id in this fragment's layout. Registering here
        // makes its picks arrive in onCategorySelected.
        CategorySelectorFragment selectorFragment = (CategorySelectorFragment) this.getChildFragmentManager().findFragmentById(R.id.categorySelectorFragment);
        selectorFragment.addCategorySelectorCallback(this);
        // The adapter must exist before setupViews hands it to the pager.
        restoreOrCreateAdapter(savedInstanceState);
        setupViews();
    }

    /*  Callbacks :: Implements
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that don't implement ToolbarToggle leave toolbarToggle null, which skips the main
        // drawer toggle.
        if (context instanceof ToolbarToggle) {
            toolbarToggle = (ToolbarToggle) context;
        }
    }

    @Override
    public void onCategorySelected(CategoriesAdapter.Category selected) {
        // Stored first because getSubtitle reads it and a subclass adapter may read it through
        // getCategory when pages are rebuilt.
        this.category = selected;
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setSubtitle(getSubtitle());
        this.refreshAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.browse_section_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that restoreOrCreateAdapter reads back.
        outState.putParcelable("STATE_ADAPTER", pagerAdapter.saveState());
        super.onSaveInstanceState(outState);
    }

    public void refreshAdapter() {
        // Null forces a brand-new adapter instead of a restore, so every page is rebuilt with the
        // current category and parameters.
        this.restoreOrCreateAdapter(null);
        this.viewPager.setAdapter(pagerAdapter);
    }

    /*  Analytics
*/
    final void trackDrawerOpened() {
        // All four tracking methods follow the same steps: set the main activity screen name on
        // the app's shared tracker, then send an event whose category and action come from string
        // resources. Each needs the fragment attached, since it uses getActivity and getResources.
        DeviantArtApp app = (DeviantArtApp) getActivity().getApplication();
        Tracker tracker = app.getTracker();

        /* @G_EVENTS Category drawer opened */
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_main_activity));
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_category_filter_categories))
                .setAction(getResources().getString(R.string.analytics_action_filter_category_menu_opened))
                .build());
    }

    final void trackDrawerClosed() {
        // Same steps as trackDrawerOpened, with the closed action.
        DeviantArtApp app = (DeviantArtApp) getActivity().getApplication();
        Tracker tracker = app.getTracker();

        /* @G_EVENTS Category drawer closed */
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_main_activity));
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_category_filter_categories))
                .setAction(getResources().getString(R.string.analytics_action_filter_category_menu_closed))
                .build());
    }
    final void trackMainMenuOpened() {
        // Main menu events use their own category, separate from the categories drawer events.
        DeviantArtApp app = (DeviantArtApp) getActivity().getApplication();
        Tracker tracker = app.getTracker();

        /* @G_EVENTS Main Drawer opened */
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_main_activity));
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_category_main_menu))
                .setAction(getResources().getString(R.string.analytics_action_filter_main_menu_opened))
                .build());
    }

    final void trackMainMenuClosed() {
        // Closed counterpart of trackMainMenuOpened.
        DeviantArtApp app = (DeviantArtApp) getActivity().getApplication();
        Tracker tracker = app.getTracker();

        /* @G_EVENTS Main Drawer closed */
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_main_activity));
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_category_main_menu))
                .setAction(getResources().getString(R.string.analytics_action_filter_main_menu_closed))
                .build());
    }
}
