/*
 * Shows a user's collections in a drawer layout. A child menu fragment in the drawer lists the
 * collections, and choosing one shows its deviations in a child CollectionFragment, titles the
 * toolbar and closes the drawer. On first creation onActivityCreated adds the menu fragment. After
 * recreation the child fragment manager restores it, so restoreState re-attaches this fragment as
 * its listener by tag and restores the last collection before bindViews uses it for the toolbar
 * title. The toolbar's full-screen action opens the current collection in CollectionActivity.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.compact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantart.models.collections.Collection;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.CollectionsAdapter;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.collection.CollectionFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.expanded.CollectionActivity;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableCollection;

public class UserCollectionsCompactMainFragment extends Fragment
        implements CollectionsAdapter.CollectionListener {

    public final static String ARG_USERNAME = "ARG_USERNAME";

    /**
     * Package-private so ToolbarColorDrawerToggle can recolour the toolbar and query the drawer;
     * assigned in bindViews.
     */
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    /**
     * Last collection shown; null until one is selected or restored, and the full-screen action
     * does nothing while it is null.
     */
    Collection collection;

    /**
     * Needs getView(), so it must run after onCreateView; setupDrawer uses both views, and
     * setupToolbar reads collection, which restoreState must already have set.
     */
    private void bindViews(){
        toolbar = (Toolbar) getView().findViewById(R.id.userCollectionMainToolbar);
        drawerLayout = (DrawerLayout) getView().findViewById(R.id.userCollectionMainDrawerLayout);

        setupDrawer();
        setupToolbar();
    }

    private void restoreState(Bundle savedInstanceState){
        if (savedInstanceState != null){
            // The key is only written when a collection existed, so this can still be null.
            collection = savedInstanceState.getParcelable("STATE_LAST_COLLECTION");

            // Any restore hides the progress bar, whether or not a collection was saved.
            getView().findViewById(R.id.collectionsCompactProgressBar).setVisibility(View.GONE);

            // The listener reference is not saved with the menu fragment, so the recreated
            // instance, found by its TAG_MENU tag, must be wired to this fragment again.
            Fragment menuFragment = getChildFragmentManager().findFragmentByTag("TAG_MENU");
            if (menuFragment != null && menuFragment instanceof UserCollectionsMenuFragment){
                ((UserCollectionsMenuFragment)menuFragment).setCollectionListener(this);
            }
        }
    }


    private void showCollection(Collection collection){
        CollectionFragment collectionFragment = CollectionFragment.newInstance(collection.getCollectionId(), getUsername(), 20, true);
        // Replacing the container's content means only one collection fragment is shown at a time;
        // commit schedules the transaction rather than running it immediately.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.collectionContainer, collectionFragment)
                .commit();
        this.collection = collection;
    }

    private void setupToolbar(){
        // The items go straight into the toolbar, so their clicks reach onOptionsItemSelected
        // through MenuItemClickListener rather than through the activity's options menu.
        toolbar.inflateMenu(R.menu.menu_collection_compact);

        toolbar.setVisibility(View.VISIBLE);

        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

        // Only a restored collection sets the title here; on first creation onCollectionSelected
        // sets it later.
        if (collection != null)
            toolbar.setTitle(collection.getName());

    }

    private void setupDrawer(){
        ToolbarColorDrawerToggle syncToggle = new ToolbarColorDrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);

        // Posting defers syncState until the drawer layout has had its next message-queue pass, so
        // the navigation icon matches the drawer's actual open state.
        drawerLayout.post(new DrawerSyncRunnable(this, syncToggle));

        // The toggle is also the drawer listener, so drawer movement drives both the icon
        // animation and the toolbar recolouring.
        drawerLayout.setDrawerListener(syncToggle);
    }

    private void showMenuFragment(){

        UserCollectionsMenuFragment menuFragment = UserCollectionsMenuFragment.newInstance(getUsername());
        menuFragment.setCollectionListener(this);

        // The TAG_MENU tag lets restoreState find this fragment again after recreation.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.menuContainer, menuFragment, "TAG_MENU")
                .commit();

    }

    /**
     * The username is stored in the arguments so it survives fragment recreation; getUsername
     * reads it back from there, so instances should be made through this method.
     */
    public static UserCollectionsCompactMainFragment newInstance(String username){
        UserCollectionsCompactMainFragment fragment = new UserCollectionsCompactMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_USERNAME, username);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getUsername() {
        return getArguments().getString(ARG_USERNAME);
    }

    private void openCollectionActivity() {

        if (collection != null){
            // The full-screen activity receives the collection's id, name and the username as
            // extras rather than the collection object.
            Intent intent = new Intent(getActivity(), CollectionActivity.class);
            intent.putExtra("ARG_COLLECTION_ID", collection.getCollectionId());
            intent.putExtra("ARG_COLLECTION_NAME", collection.getName());
            intent.putExtra(ARG_USERNAME, getUsername());
            startActivity(intent);
        }

    }

    private void trackCollectionSelected(){
        // The cast assumes the hosting application is DeviantArtApp, which supplies the shared
        // analytics tracker.
        Tracker tracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();

        // The screen name is set on the tracker itself, so it also applies to later hits sent
        // through this tracker.
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_user_collection));

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_category_user_collection))
                .setAction(getResources().getString(R.string.analytics_action_user_collection_selected))
                .build());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreState(savedInstanceState);
        setHasOptionsMenu(true);

        bindViews();
        // Only on first creation; on recreation the child fragment manager brings the menu
        // fragment back itself.
        if (savedInstanceState == null)
            showMenuFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_collection_compact_main_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (collection != null)
            outState.putParcelable("STATE_LAST_COLLECTION", new ParcelableCollection(collection));

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the full-screen action is handled here; other items fall back to Fragment's
        // default, which returns false.
        boolean consume = true;
        switch (item.getItemId()){
            case R.id.action_collection_full_screen:
                openCollectionActivity();
                break;
            default:
                consume = super.onOptionsItemSelected(item);
        }

        return consume;

    }

    @Override
    public void onCollectionSelected(Collection collection) {
        // Hidden on the first selection, which the menu fragment triggers itself once its first
        // non-empty batch arrives.
        getView().findViewById(R.id.collectionsCompactProgressBar).setVisibility(View.GONE);
        toolbar.setTitle(collection.getName());
        drawerLayout.closeDrawer(GravityCompat.START);
        // showCollection also records the collection for saving and for the full-screen action.
        showCollection(collection);
        trackCollectionSelected();
    }
}
