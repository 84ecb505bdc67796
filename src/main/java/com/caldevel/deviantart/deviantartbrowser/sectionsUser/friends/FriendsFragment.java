/*
 * Shows one user's friends in an endless list backed by a FriendsLoader registered under loader id
 * 13. The first load fetches page 0. As the user scrolls, the scroll listener calls onLoadPage,
 * the loader advances its page, and each finished load is appended through
 * FriendsAdapter.addFriends and hides the progress bars. On save, the adapter's friends and the
 * loader's page state go into the bundle and are read back before the adapter and loader are
 * built, so the list reappears and paging continues from the saved page. Tapping a friend opens
 * UserActivity for that friend.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.friends;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantart.models.friends.Friend;
import com.caldevel.deviantart.deviantart.models.friends.FriendsInfo;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.CompatibilityEndlessScrollListener;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBatchDecoration;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.EndlessScrollListener;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.OnEndlessScrollListener;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.UserActivity;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableFriend;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends Fragment implements LoaderManager.LoaderCallbacks<FriendsInfo>,
        OnEndlessScrollListener, FriendParams, FriendsAdapter.OnFriendSelectedListener {
    public static final String ARG_USERNAME = "ARG_USERNAME";
    public static final String ARG_LIMIT = "ARG_LIMIT";

    RecyclerView recyclerView;
    FriendsAdapter adapter;
    /**
     * Starts empty so a first creation builds an empty adapter. restoreState may leave it null
     * when the key is absent, which getFriendsList tolerates.
     */
    ArrayList<ParcelableFriend> savedFriends = new ArrayList<>();
    Bundle savedLoaderState;
    EndlessScrollListener scrollListener;
    CompatibilityEndlessScrollListener compatibilityScrollListener;

    /**
     * NewApi is suppressed because the API 23 setOnScrollChangeListener call sits behind a version
     * check.
     */
    @SuppressLint("NewApi")
    private void setupRecyclerView() {
        adapter = createAdapter();

        recyclerView =(RecyclerView) getView().findViewById(R.id.friendsRecyclerView);
        recyclerView.addItemDecoration(new DeviationsBatchDecoration(1, 10));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Only one of the two scroll listeners is created, so the other field stays null, which is
        // why onLoadFinished checks both.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            scrollListener = new EndlessScrollListener(this);
            recyclerView.setOnScrollChangeListener(scrollListener);
        }else{
            compatibilityScrollListener = new CompatibilityEndlessScrollListener(this);
            recyclerView.setOnScrollListener(compatibilityScrollListener);
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved list reaches the adapter in setupRecyclerView, and the loader state
            // reaches initLoader.
            savedFriends = savedInstanceState.getParcelableArrayList("STATE_FRIENDS");
            savedLoaderState = savedInstanceState.getBundle("STATE_LOADER");
            // The list is refilled from saved rows, so the first-load spinner is hidden at once.
            getView().findViewById(R.id.friendsProgressBar).setVisibility(View.GONE);
        }
    }

    private void showLoadedFriends(FriendsInfo friends) {
        if(friends != null) {
            adapter.addFriends(friends);
        }

        // Both bars are hidden whether or not the load succeeded, so a failed page leaves no
        // spinner running.
        getView().findViewById(R.id.friendsProgressBar).setVisibility(View.GONE);
        getView().findViewById(R.id.friendsNextProgressBar).setVisibility(View.GONE);

        if(friends != null) {
            sendPageLoadEvent();
        }

    }

    private FriendsAdapter createAdapter() {
        return new FriendsAdapter(getContext(), getFriendsList(), this);
    }

    private List<Friend> getFriendsList() {
        List<Friend> friendsList = new ArrayList<>();

        if(savedFriends != null) {
            for(ParcelableFriend friend: savedFriends) {
                // Each ParcelableFriend is added as a Friend, so the adapter receives the saved
                // objects themselves.
                friendsList.add(friend);
            }
        }

        return friendsList;
    }

    private void sendPageLoadEvent() {
        Tracker tracker = ((DeviantArtApp)getActivity().getApplication()).getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_user_watching));

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_category_batch_users))
                .setAction(getResources().getString(R.string.analytics_action_load_page))
                .build());
    }


    private Bundle getLoaderState() {
        // The cast holds because onCreateLoader creates a FriendsLoader in both branches. The
        // returned bundle carries username, page and limit.
        return ((FriendsLoader)getLoaderManager().<FriendsInfo>getLoader(13)).getBundle();
    }

    public static FriendsFragment newInstance(String username, int limit) {
        FriendsFragment friendsFragment = new FriendsFragment();

        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        args.putInt(ARG_LIMIT, limit);

        friendsFragment.setArguments(args);
        return friendsFragment;
    }

    @Override
    public int getLimit() {
        return getArguments().getInt(ARG_LIMIT);
    }

    @Override
    public int getOffset() {
        // The fragment always asks from the start. The loader derives later offsets from its own
        // page counter.
        return 0;
    }

    @Override
    public String getUsername() {
        return getArguments().getString(ARG_USERNAME);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. restoreState fills savedFriends and savedLoaderState,
        // setupRecyclerView builds the adapter from the saved friends, and initLoader passes the
        // saved loader state, which onCreateLoader uses only if no loader 13 exists yet.
        restoreState(savedInstanceState);
        setupRecyclerView();
        getLoaderManager().initLoader(13, savedLoaderState, this);
    }

    @Override
    public Loader<FriendsInfo> onCreateLoader(int id, Bundle args) {
        // This runs only when a new loader is made, so a loader kept across a rotation sends no
        // second screen view.
        sendAnalyticNewScreen();
        // With saved state, the loader resumes at the saved page without fetching on its own.
        // Otherwise it starts at page 0 with the argument limit and loads once started.
        return args != null? new FriendsLoader(getContext(), args) : new FriendsLoader(getContext(), getUsername(), 0, getLimit());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.friends_fragment, container, false);
    }

    @Override
    public void onFriendSelected(int position, Friend friend) {
        Intent intent = new Intent(getContext(), UserActivity.class);
        // The friend's username is passed under the same key this fragment's arguments use.
        intent.putExtra("ARG_USERNAME", friend.getUser().getUsername());
        startActivity(intent);
    }

    @Override
    public void onLoadFinished(Loader<FriendsInfo> loader, FriendsInfo data) {
        // A null result, which the loader returns on failure, appends nothing but hides the
        // progress bars, and the scroll listener asks for the same page again.
        showLoadedFriends(data);
        if(data == null) {
            if(scrollListener != null) scrollListener.pageLoadFailed();
            if(compatibilityScrollListener != null) compatibilityScrollListener.pageLoadFailed();
        }
    }

    @Override
    public void onLoadPage(int page) {
        // The page number from the scroll listener is not used. The loader steps its own counter
        // by one, so a page rolled back in deliverResult is requested again.
        FriendsLoader friendsLoader = (FriendsLoader)getLoaderManager().<FriendsInfo>getLoader(13);
        // This stays visible until showLoadedFriends hides it when the page arrives.
        getView().findViewById(R.id.friendsNextProgressBar).setVisibility(View.VISIBLE);
        friendsLoader.nextPage();
    }

    @Override
    public void onLoaderReset(Loader<FriendsInfo> loader) { }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The rows and the loader's page are saved together, so after recreation the list and the
        // next page number agree.
        outState.putParcelableArrayList("STATE_FRIENDS", adapter.getParcelableFriends());
        outState.putBundle("STATE_LOADER", getLoaderState());

        super.onSaveInstanceState(outState);
    }

    /********************** ANALYTICS *******************************/

    public void sendAnalyticNewScreen() {
        Tracker tracker = ((DeviantArtApp)getActivity().getApplication()).getTracker();
        // Uses the same screen name as the page-load events in sendPageLoadEvent.
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_user_watching));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
