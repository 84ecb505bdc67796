package com.caldevel.deviantart.deviantartbrowser.sectionsUser;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.auth.LoginActivity;
import com.caldevel.deviantart.deviantart.models.collections.BatchCollections;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.CollectionsLoader;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.collection.CollectionFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.compact.UserCollectionsCompactMainFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.compact.UserCollectionsMenuFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.expanded.CollectionActivity;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.friends.FriendsFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery.GalleryFragment;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The artist screen as its callers open it (UserActivity with ARG_USERNAME), against the
 * stand-in server, signed in as sketchwren unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private StandInServer server;
    private ActivityController<UserActivity> controller;
    private UserActivity activity;
    private ArtistFragment artist;

    @Before
    public void startServer() {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void signIn() throws Exception {
        final ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Host.approveSignIn(login.get());
        Host.idleUntil(() -> login.get().isFinishing());
    }

    private void open(String username) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class);
        intent.putExtra("ARG_USERNAME", username);
        controller = Robolectric.buildActivity(UserActivity.class, intent).setup();
        found();
    }

    /** The activity and its artist fragment, once the tabs are set up. */
    private void found() throws Exception {
        activity = controller.get();
        artist = (ArtistFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Host.idleUntil(() -> artist.pagerAdapter != null);
    }

    /** The tab's (or nested) fragment of the given class, once it exists. */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        Host.idleUntil(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The list's row at the position, once it is shown. */
    private static View row(Fragment fragment, int list, int position) throws Exception {
        final RecyclerView recycler = (RecyclerView) fragment.getView().findViewById(list);
        Host.idleUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Fragment fragment, int list) {
        return ((RecyclerView) fragment.getView().findViewById(list)).getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int watchIcon() {
        return shadowOf(artist.watchMenuItem.getIcon()).getCreatedFromResId();
    }

    @Test
    public void headerShowsTheArtistsNameAndPicture() throws Exception {
        signIn();
        open("harbourlight");
        final CollapsingToolbarLayout header = (CollapsingToolbarLayout) activity.findViewById(R.id.userCollapsingToolbarLayout);
        final ImageView backdrop = (ImageView) activity.findViewById(R.id.userBackdropImageView);

        Host.idleUntil(() -> backdrop.getDrawable() != null);
        assertEquals("harbourlight", header.getTitle().toString());
    }

    @Test
    public void galleryTabShowsTheArtistsDeviationsAndATapOpensOne() throws Exception {
        signIn();
        open("harbourlight");
        GalleryFragment gallery = child(artist, GalleryFragment.class);

        View first = row(gallery, R.id.deviationBatchRecyclerView, 0);
        assertEquals("Morning Tide", text(first, R.id.deviationTitle));
        first.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.caldevel.deviantart.deviantartbrowser.deviation.DeviationActivity", started.getComponent().getClassName());
        assertEquals(8, started.getStringArrayListExtra("ARG_DEVIATION_IDS").size());
    }

    @Test
    public void collectionsTabShowsTheFirstFolderThenTheChosenOneAndOpensItFullScreen() throws Exception {
        signIn();
        open("harbourlight");
        UserCollectionsCompactMainFragment collections = child(artist, UserCollectionsCompactMainFragment.class);
        Toolbar toolbar = (Toolbar) collections.getView().findViewById(R.id.userCollectionMainToolbar);

        assertEquals("Owl Study", text(row(child(collections, CollectionFragment.class), R.id.deviationBatchRecyclerView, 0), R.id.deviationTitle));
        assertEquals("Featured", toolbar.getTitle().toString());

        Fragment menu = collections.getChildFragmentManager().findFragmentByTag("TAG_MENU");
        row(menu, R.id.collectionMenuRecyclerView, 1).performClick();
        Host.idleUntil(() -> "Paintings I love".equals(String.valueOf(toolbar.getTitle())));
        CollectionFragment chosen = (CollectionFragment) collections.getChildFragmentManager().findFragmentById(R.id.collectionContainer);
        assertEquals("The Mountain Hermit", text(row(chosen, R.id.deviationBatchRecyclerView, 0), R.id.deviationTitle));

        toolbar.getMenu().performIdentifierAction(R.id.action_collection_full_screen, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), started.getComponent().getClassName());
        CollectionActivity full = Robolectric.buildActivity(CollectionActivity.class, started).setup().get();
        Fragment list = full.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("The Mountain Hermit", text(row(list, R.id.deviationBatchRecyclerView, 0), R.id.deviationTitle));
        assertEquals("Paintings I love", ((Toolbar) full.findViewById(R.id.collectionToolbar)).getSubtitle().toString());
    }

    @Test
    public void friendsTabListsTheWatchListAndATapOpensTheFriend() throws Exception {
        signIn();
        open("emberbrush");
        ((ViewPager) activity.findViewById(R.id.userViewPager)).setCurrentItem(2);
        FriendsFragment friends = child(artist, FriendsFragment.class);

        assertEquals("harbourlight", text(row(friends, R.id.friendsRecyclerView, 2), R.id.friendUsername));
        row(friends, R.id.friendsRecyclerView, 0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("sketchwren", started.getStringExtra("ARG_USERNAME"));
    }

    @Test
    public void watchAndUnwatchGoThroughTheServer() throws Exception {
        signIn();
        open("voxelmoth");
        Host.idleUntil(() -> artist.watchMenuItem != null);
        assertEquals(R.drawable.ic_action_not_important, watchIcon());

        shadowOf(activity).clickMenuItem(R.id.action_watch);
        assertEquals(R.drawable.ic_action_half_important, watchIcon());
        Host.idleUntil(() -> watchIcon() == R.drawable.ic_action_important);
        assertTrue(new DeviantArtApi(activity).watching("voxelmoth").execute().body().isWatching());

        shadowOf(activity).clickMenuItem(R.id.action_watch);
        Host.idleUntil(() -> watchIcon() == R.drawable.ic_action_not_important);
        assertFalse(new DeviantArtApi(activity).watching("voxelmoth").execute().body().isWatching());
    }

    @Test
    public void aFailedWatchLeavesTheArtistUnwatched() throws Exception {
        signIn();
        open("voxelmoth");
        Host.idleUntil(() -> artist.watchMenuItem != null);

        server.stop();
        shadowOf(activity).clickMenuItem(R.id.action_watch);
        Host.idleUntil(() -> watchIcon() != R.drawable.ic_action_half_important);
        assertEquals(R.drawable.ic_action_not_important, watchIcon());
        assertFalse(artist.watching);
    }

    @Test
    public void anonymousWatchOpensLogin() throws Exception {
        open("voxelmoth");
        Host.idleUntil(() -> artist.watchMenuItem != null);

        shadowOf(activity).clickMenuItem(R.id.action_watch);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownProfileShowsNoWatchAction() throws Exception {
        signIn();
        open("sketchwren");
        Host.idleUntil(() -> artist.hasOptionsMenu());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.userMainToolbar);
        assertEquals("sketchwren", ((CollapsingToolbarLayout) activity.findViewById(R.id.userCollapsingToolbarLayout)).getTitle().toString());
        assertNull(toolbar.getMenu().findItem(R.id.action_watch));
    }

    @Test
    public void friendsListPagesOnAsItsEndShows() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FriendsFragment friends = FriendsFragment.newInstance("emberbrush", 2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends).commitNow();

        assertEquals("harbourlight", text(row(friends, R.id.friendsRecyclerView, 2), R.id.friendUsername));
        assertEquals("sketchwren", text(row(friends, R.id.friendsRecyclerView, 0), R.id.friendUsername));
        assertEquals(3, ((RecyclerView) friends.getView().findViewById(R.id.friendsRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void foldersPageByTwenty() throws Exception {
        CollectionsLoader loader = new CollectionsLoader(RuntimeEnvironment.getApplication(), "harbourlight", true, true, 20, true);
        BatchCollections first = loader.loadInBackground();
        assertEquals(2, first.getCollections().size());
        assertFalse(first.hasMore());

        loader.nextPage();
        assertEquals(0, loader.loadInBackground().getCollections().size());
    }

    @Test
    public void turningThePhoneKeepsTheCollectionsAndFriendsListedOnce() throws Exception {
        signIn();
        open("harbourlight");
        ((ViewPager) activity.findViewById(R.id.userViewPager)).setCurrentItem(2);
        row(child(artist, FriendsFragment.class), R.id.friendsRecyclerView, 1);
        row(child(child(artist, UserCollectionsCompactMainFragment.class), UserCollectionsMenuFragment.class), R.id.collectionMenuRecyclerView, 1);

        controller.recreate();
        found();
        FriendsFragment friends = child(artist, FriendsFragment.class);
        UserCollectionsMenuFragment menu = child(child(artist, UserCollectionsCompactMainFragment.class), UserCollectionsMenuFragment.class);
        row(friends, R.id.friendsRecyclerView, 1);
        row(menu, R.id.collectionMenuRecyclerView, 1);
        assertEquals(2, count(friends, R.id.friendsRecyclerView));
        assertEquals(2, count(menu, R.id.collectionMenuRecyclerView));
    }

    @Test
    public void aFailedFriendsPageHidesItsSpinnerAndIsAskedForAgain() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().get();
        FriendsFragment friends = FriendsFragment.newInstance("emberbrush", 2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends).commitNow();
        Host.idleUntil(() -> count(friends, R.id.friendsRecyclerView) == 2);

        // onLoadPage is what the list's scroll listener calls as its end shows; nothing answers on port 1.
        System.setProperty("deviantart.api.url", "http://127.0.0.1:1");
        friends.onLoadPage(1);
        View spinner = friends.getView().findViewById(R.id.friendsNextProgressBar);
        Host.idleUntil(() -> spinner.getVisibility() == View.GONE);

        System.setProperty("deviantart.api.url", server.getBaseUrl());
        friends.onLoadPage(1);
        Host.idleUntil(() -> count(friends, R.id.friendsRecyclerView) == 3);
    }

    @Test
    public void foldersPageByTheLoadersOwnLimit() throws Exception {
        CollectionsLoader loader = new CollectionsLoader(RuntimeEnvironment.getApplication(), "harbourlight", true, true, 1, true);
        assertEquals(1, loader.loadInBackground().getCollections().size());
        loader.nextPage();
        BatchCollections second = loader.loadInBackground();
        assertEquals(1, second.getCollections().size());
        assertEquals("Paintings I love", second.getCollections().get(0).getName());
    }
}
