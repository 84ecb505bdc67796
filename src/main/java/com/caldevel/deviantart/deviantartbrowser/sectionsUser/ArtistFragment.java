/*
 * Shows one artist's page: a collapsing toolbar with a backdrop image, three tabs for gallery,
 * collections and friends, and a watch toggle in the options menu. When the activity is created it
 * starts an asynchronous watch-status request, sets up the toolbar and tab views, then starts an
 * ArtistLoader; once the loader delivers a user, the pager adapter is attached and the title and
 * backdrop are bound. The `watching` flag is shared with the three callback classes, which set it
 * from network replies and then refresh the icon through updateWatchIcon. The options menu is
 * enabled only by requestWatchStatus for the default account or by applyWatching once a status
 * reply arrives.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantart.DeviantArt;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.auth.LoginActivity;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantart.models.user.UserProfile;
import com.caldevel.deviantart.deviantart.models.watch.Watching;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.TestFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.compact.UserCollectionsCompactMainFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.friends.FriendsFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery.GalleryFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery.GalleryParams;

import java.io.IOException;


public class ArtistFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<User>, GalleryParams {

    /**
     * Bundle key under which newInstance stores the username; getUsername reads it back.
     */
    public static final String ARG_USERNAME = "ARG_USERNAME";

    /**
     * Built only in onLoadFinished, after a non-null user has loaded.
     */
    FragmentStatePagerAdapter pagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Assigned only when the menu is inflated for someone else's profile; updateWatchIcon and
     * toggleWatch dereference it, so it stays null on the artist's own profile.
     */
    MenuItem watchMenuItem;

    /**
     * Last known watch state, written by applyWatching and directly by WatchUserCallback and
     * UnwatchUserCallback; it picks the icon and the direction of the next toggle.
     */
    boolean watching = false;

    /**
     * Android recreates fragments through this no-argument constructor; the username must arrive
     * through the arguments set in newInstance.
     */
    public ArtistFragment() {
    }

    /**
     * If any of the three exceptions is thrown, the stack trace is printed and setHasOptionsMenu
     * is not called from this path.
     */
    private void loadWatchStatus() {
        DeviantArtApi api = new DeviantArtApi(getContext());

        try {
            requestWatchStatus(api);
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestWatchStatus(DeviantArtApi api) throws AuthenticatorException, OperationCanceledException, IOException {
        // For a non-default account the reply arrives later on WatchingCallback, which calls
        // applyWatching; for the default account no request is sent, the state is set to not
        // watching and the menu is enabled at once, so a tap on the watch item leads to
        // LoginActivity.
        if (isNotDefaultAccount()) {
            api.watching(getUsername()).enqueue(new WatchingCallback(this));
        } else {
            watching = false;
            setHasOptionsMenu(true);
        }
    }

    /**
     * A user without a profile, such as a DummyUser, collapses the app bar without animation;
     * otherwise the backdrop comes from the profile picture, falling back to the user icon when it
     * is non-null and not empty, and is left untouched when neither exists.
     */
    private void bindUserProfile(User user) {
        if(user.getProfile() == null) {
            ((AppBarLayout)getView().findViewById(R.id.userAppBarLayout)).setExpanded(false, false);
        } else {
            UserProfile profile = user.getProfile();

            ImageView userBackdropImageView = (ImageView) getView().findViewById(R.id.userBackdropImageView);
            profile.getProfilePic();

            if (profile != null && profile.getProfilePic() != null) {
                Picasso.with(getActivity())
                        .load(profile.getProfilePic().getContent().getSrc())
                        .into(userBackdropImageView);
            } else if (user.getUserIcon() != null && user.getUserIcon().compareTo("") != 0 ) {
                Picasso.with(getActivity())
                        .load(user.getUserIcon())
                        .into(userBackdropImageView);
            }
        }
    }

    /**
     * Stores the username in the argument bundle so it survives recreation of the fragment.
     */
    public static ArtistFragment newInstance(String username) {
        ArtistFragment fragment = new ArtistFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Values handed to the tab fragments through GalleryParams: mature content is always shown,
     * and the gallery and friends tabs use pages of 20.
     */
    @Override
    public boolean showMature() {
        return true;
    }

    @Override
    public int getLimit() {
        return 20;
    }

    @Override
    public String getUsername() {
        // Depends on arguments having been set by newInstance.
        return getArguments().getString(ARG_USERNAME);
    }

    /**
     * Enabling the options menu makes the framework call onCreateOptionsMenu, which draws the icon
     * from the value stored here.
     */
    void applyWatching(Watching watching) {
        this.watching = watching.isWatching();
        this.setHasOptionsMenu(true);
    }

    /**
     * Needs an AppCompatActivity host and an existing view, so it runs from onActivityCreated,
     * after onCreateView.
     */
    private void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar((Toolbar) getView().findViewById(R.id.userMainToolbar));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupTabs() {
        tabLayout = (TabLayout) getView().findViewById(R.id.userTabLayout);

        viewPager = (ViewPager) getView().findViewById(R.id.userViewPager);
        // The 10 is in pixels and sets the gap between adjacent pages while swiping.
        viewPager.setPageMargin(10);
    }

    /**
     * Called from onCreateLoader; initLoader reuses an existing loader with id 0, so a hit is sent
     * only when a new loader is built.
     */
    private void trackScreenView() {
        Tracker tracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_user));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * For the default account this opens login; otherwise it shows an intermediate icon while the
     * request runs and sends the opposite of the current state, and the callback sets the final
     * icon.
     */
    private void toggleWatch() throws AuthenticatorException, OperationCanceledException, IOException {
        if(!isNotDefaultAccount()) {
            openLogin();
        } else {
            watchMenuItem.setIcon(R.drawable.ic_action_half_important);
            if(watching)
                unwatchUser();
            else
                watchUser();
        }
    }

    /**
     * Fetches the default account and negates isDefaultAccount on it; a false result sends the
     * user to LoginActivity in toggleWatch and skips the watch-status request.
     */
    private boolean isNotDefaultAccount() {
        Account defaultAccount = DeviantArt.getDefaultAccount(getContext());
        return !DeviantArt.isDefaultAccount(getContext(), defaultAccount);
    }

    /**
     * Exact, case-sensitive match against the stored account name, so "Foo" against an account
     * named "foo" counts as another user's profile; no account at all gives false.
     */
    private boolean isOwnProfile() {
        Account userAccount = DeviantArt.getUserAccount(getContext());

        if(userAccount != null
                && getUsername().compareTo(userAccount.name) == 0)
            return true;
        else
            return false;
    }

    private void openLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }


    /**
     * The watch request runs first because it is asynchronous; the toolbar and tabs need the view
     * from onCreateView; the loader uses id 0 with this fragment as callbacks.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadWatchStatus();

        setupToolbar();
        setupTabs();
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<User> onCreateLoader(int id, Bundle args) {
        trackScreenView();
        return new ArtistLoader(getActivity(), getUsername());
    }

    /**
     * On the own profile no watch item is inflated; for other users the item is found and its icon
     * is set from the current `watching` value.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(isOwnProfile()) {
            super.onCreateOptionsMenu(menu, inflater);
        } else {
            inflater.inflate(R.menu.menu_user, menu);

            watchMenuItem = menu.findItem(R.id.action_watch);
            super.onCreateOptionsMenu(menu, inflater);
            updateWatchIcon();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.user_main_fragment, container, false);
    }

    @Override
    public void onLoadFinished(Loader<User> loader, User data) {
        // The progress bar is hidden even when loading failed; a null user leaves the tabs empty
        // and the title unset.
        getView().findViewById(R.id.userBackdropProgressBar).setVisibility(View.GONE);
        if (data != null) {
            pagerAdapter = new ArtistPagerAdapter(getActivity(), getChildFragmentManager(), this);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);

            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getView().findViewById(R.id.userCollapsingToolbarLayout);
            collapsingToolbarLayout.setTitle(data.getUsername());

            bindUserProfile(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<User> loader) {

    }

    /**
     * The watch item always reports the event as handled; if an exception is thrown, the icon is
     * redrawn from the unchanged `watching` value, which replaces the intermediate icon.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.action_watch:
                try {
                    toggleWatch();
                } catch (AuthenticatorException e) {
                    e.printStackTrace();
                    updateWatchIcon();
                } catch (OperationCanceledException e) {
                    e.printStackTrace();
                    updateWatchIcon();
                } catch (IOException e) {
                    e.printStackTrace();
                    updateWatchIcon();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Requires watchMenuItem, so it may only run after the menu has been inflated for another
     * user's profile.
     */
    final void updateWatchIcon() {
        if (watching) {
            watchMenuItem.setIcon(R.drawable.ic_action_important);
        } else {
            watchMenuItem.setIcon(R.drawable.ic_action_not_important);
        }
    }

    /**
     * Builds a new API object per call; the asynchronous reply is handled by WatchUserCallback.
     */
    private void watchUser() throws AuthenticatorException, OperationCanceledException, IOException {
        DeviantArtApi api = new DeviantArtApi(getContext());

        api.watchUser(getUsername()).enqueue(new WatchUserCallback(this));
    }

    /**
     * Mirror of watchUser; the reply goes to UnwatchUserCallback.
     */
    private void unwatchUser() throws AuthenticatorException, OperationCanceledException, IOException {
        DeviantArtApi api = new DeviantArtApi(getContext());

        api.unwatchUser(getUsername()).enqueue(new UnwatchUserCallback(this));
    }


    /**
     * Maps positions 0, 1 and 2 to the gallery, collections and friends fragments, reading
     * username, limit and mature setting from the GalleryParams it is given.
     */
    private static class ArtistPagerAdapter extends FragmentStatePagerAdapter {

        Context context;
        GalleryParams params;

        public ArtistPagerAdapter(Context context, FragmentManager fm, GalleryParams params) {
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

            switch (position) {
                case 0:
                    result = GalleryFragment.newInstance(params.getUsername(), params.getLimit(), params.showMature());
                    break;
                case 1:
                    result = UserCollectionsCompactMainFragment.newInstance(params.getUsername());
                    break;
                case 2:
                    result = FriendsFragment.newInstance(params.getUsername(), params.getLimit());
                    break;
                default:
                    // Not requested while getCount returns 3, since positions only run from 0 to
                    // 2.
                    result = new TestFragment();
            }

            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence result;

            switch (position) {
                case 0:
                    result = context.getString(R.string.user_gallery);
                    break;
                case 1:
                    // Tab 1 shows UserCollectionsCompactMainFragment under the user_favourites
                    // string.
                    result = context.getString(R.string.user_favourites);
                    break;
                case 2:
                    result = context.getString(R.string.author_friends);
                    break;
                default:
                    result = super.getPageTitle(position);
            }

            return result;
        }
    }
}
