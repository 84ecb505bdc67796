/*
 * Drives the deviation screen from a real tap in the hot list. Setup hosts HotDeviationsFragment
 * in a plain activity, taps its first row, builds DeviationActivity from the recorded intent, and
 * waits until the current page's image is shown. Tests then act on the page fragment that page()
 * fetches from the pager, tap toolbar actions through the menu, and read in order the intents the
 * activity would start. Several recreate the activity to check what survives saved state and
 * loaders. Others sign in first so favourite and comment requests reach the StandInServer, or stop
 * the server to make those requests fail.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.auth.LoginActivity;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.ad.AdActivity;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtData;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments.CommentsActivity;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.landscapeExtra.DeviationLandscapeExtraFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.hot.HotDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.UserActivity;
import com.caldevel.deviantart.deviantartbrowser.store.StoreActivity;
import com.caldevel.deviantart.standin.StandInServer;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deviation screen as a list opens it: the first hot deviation tapped, DeviationActivity
 * started with the list's extras, and its page loaded from the stand-in server. Native graphics, so
 * that the download's watermark shows in the saved file's pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviationActivityTest {
    private StandInServer server;
    private Intent opened;
    /**
     * Kept so tests can call recreate(), which rebuilds the activity as a configuration change
     * would; the activity field is then reassigned.
     */
    private ActivityController<DeviationActivity> controller;
    private DeviationActivity activity;

    @Before
    public void openTheFirstHotDeviation() throws Exception {
        server = Host.startServer();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow() runs the transaction at once, so the list's view exists for the lookup
        // below; the first batch then holds 24 IDs, as swipingNearTheEndLoadsTheListsNextPage
        // checks.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HotDeviationsFragment.newInstance("", 24, false)).commitNow();
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.deviationBatchRecyclerView);
        Host.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The shadow only records the intent and launches nothing, so DeviationActivity is built
        // from it by hand.
        opened = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(DeviationActivity.class, opened).setup();
        activity = controller.get();
        // Setup ends only once the first page looks loaded, so every test starts from a shown
        // image.
        Host.idleUntil(this::imageShown);
    }

    /** What the user sees once the page's image is in: its drawable set and the progress bar gone. */
    private boolean imageShown() {
        return page().deviation != null && ((ImageView) find(R.id.deviationImage)).getDrawable() != null
                && find(R.id.deviationBackdropProgressBar).getVisibility() == View.GONE;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private DeviationFragment page() {
        // Looked up through the activity field on every call, so after recreate() it returns the
        // rebuilt activity's page.
        return (DeviationFragment) activity.adapter.instantiateItem(activity.viewPager, activity.viewPager.getCurrentItem());
    }

    private View find(int id) {
        return page().getView().findViewById(id);
    }

    private void tap(int menuItemId) {
        // Runs the item's action as a tap on it would, without the menu being shown.
        page().toolbar.getMenu().performIdentifierAction(menuItemId, 0);
    }

    private static int icon(MenuItem item) {
        // The shadow remembers which drawable resource made the icon, so icons are compared by
        // resource ID.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    private Intent started() {
        // Each call takes the next recorded intent off the queue, so successive calls return
        // successive launches.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void signIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.approveSignIn(login);
        // The login screen finishes once sign-in goes through, and the wait ends there.
        Host.idleUntil(login::isFinishing);
    }

    @Test
    public void showsTheTappedDeviationAndOpensItsArtist() throws Exception {
        String id = opened.getStringArrayListExtra(DeviationActivity.ARG_DEVIATION_IDS).get(0);
        // The pager opens on the tapped deviation, which is the first of the extras' IDs.
        assertEquals(id, page().deviation.getDeviationId());
        assertEquals("Copper Dragon", page().toolbar.getContentDescription());
        assertEquals("Copper Dragon", ((TextView) find(R.id.sliderAuthorInfo).findViewById(R.id.deviationTitle)).getText().toString());
        assertEquals("emberbrush", ((TextView) find(R.id.deviationAuthorUsername)).getText().toString());
        assertEquals(View.GONE, find(R.id.deviationBackdropProgressBar).getVisibility());

        find(R.id.deviationAuthorAvatar).performClick();
        Intent user = started();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        // The artist screen is given the author's username, the same one the page shows.
        assertEquals("emberbrush", user.getStringExtra("ARG_USERNAME"));
    }

    @Test
    public void aPageRebuiltFromSavedStateShowsItsImage() throws Exception {
        // Turning the phone: the activity and its pages come back from their saved state.
        activity = controller.recreate().get();
        // imageShown() is checked on the new activity's page, since page() reads the reassigned
        // field.
        Host.idleUntil(this::imageShown);
        assertEquals(View.VISIBLE, find(R.id.deviationImage).getVisibility());
    }

    @Test
    public void aPageTurnedBeforeItHasADeviationComesBackEmpty() throws Exception {
        Intent intent = new Intent().putStringArrayListExtra(DeviationActivity.ARG_DEVIATION_IDS, new ArrayList<>(Collections.singletonList("none")));
        controller = Robolectric.buildActivity(DeviationActivity.class, intent).setup();
        // Recreated straight after setup, before the page has had a chance to load a deviation.
        activity = controller.recreate().get();
        // Only the view is awaited, since this page has no deviation to wait for.
        Host.idleUntil(() -> page().getView() != null);
        assertNull(page().deviation);
    }

    @Test
    public void swipingNearTheEndLoadsTheListsNextPage() throws Exception {
        final List<String> ids = activity.getDeviationIds();
        // The list opened with its first batch of 24.
        assertEquals(24, ids.size());

        // Position 18 is six from the end of the 24 IDs; reaching it loads the next batch, which
        // brings the count to 28.
        activity.viewPager.setCurrentItem(18);
        Host.idleUntil(() -> activity.adapter.getCount() == 28 && page().deviation != null);
        // The page still shows the deviation at 18, so the new IDs were added after the old ones.
        assertEquals(ids.get(18), page().deviation.getDeviationId());

        // Turning the phone: the loader hands its last batch back, whose pages are there already.
        activity = controller.recreate().get();
        Host.idleUntil(() -> page().deviation != null);
        // The count is still 28, not 32: the handed-back batch is not appended a second time.
        assertEquals(28, activity.adapter.getCount());
    }

    @Test
    public void favouriteRoundTripIsKeptInTheCache() throws Exception {
        final String id = page().deviation.getDeviationId();
        final DeviantArtData cache = new DeviantArtData(activity);
        tap(R.id.action_fav);
        // While signed out, the fav action opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        signIn();
        tap(R.id.action_fav);
        // Right after the tap the half icon shows while the request is under way; the full icon
        // follows once it succeeds.
        assertEquals(R.drawable.ic_action_half_important, icon(page().favMenuItem));
        Host.idleUntil(() -> icon(page().favMenuItem) == R.drawable.ic_action_important);
        assertTrue(cache.getDeviation(id).isFavourited());
        // Both the local cache and the server now report the favourite.
        assertTrue(new DeviantArtApi(activity).deviation(id).isFavourited());

        tap(R.id.action_fav);
        // A second tap takes the favourite off again, and the cache follows.
        Host.idleUntil(() -> icon(page().favMenuItem) == R.drawable.ic_action_not_important);
        assertFalse(cache.getDeviation(id).isFavourited());
    }

    @Test
    public void aFailedFavouriteShowsTheOldStateAgain() throws Exception {
        signIn();
        // With the server stopped after sign-in, the favourite request fails.
        server.stop();
        tap(R.id.action_fav);
        assertEquals(R.drawable.ic_action_half_important, icon(page().favMenuItem));
        // The icon goes from pending back to the state before the tap, and the cache never records
        // a favourite.
        Host.idleUntil(() -> icon(page().favMenuItem) == R.drawable.ic_action_not_important);
        assertFalse(new DeviantArtData(activity).getDeviation(page().deviation.getDeviationId()).isFavourited());
    }

    /** Downloads the page's image; returns the saved file's bottom-right pixel over its top-left one. */
    private int[] download() throws Exception {
        // Marks external storage as mounted so the pictures directory can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file is named after the last path segment of the image's source URL.
        String name = Uri.parse(page().deviation.getContent().getSrc()).getLastPathSegment();
        tap(R.id.action_download);
        Host.idleUntil(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Saved in the pictures folder",
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());

        // The image is saved under a "DeviantArt Browser" folder in the shared pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DeviantArt Browser/" + name);
        try (InputStream in = new FileInputStream(file)) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            return new int[]{saved.getPixel(saved.getWidth() - 1, saved.getHeight() - 1), saved.getPixel(0, 0)};
        }
    }

    @Test
    public void downloadSavesTheImageWithTheMarkAndOffersTheStore() throws Exception {
        int[] corners = download();
        // With the watermark on, the bottom-right pixel is opaque white (0xFFFFFFFF) while the
        // top-left one is not.
        assertEquals(0xFFFFFFFF, corners[0]);
        assertTrue(corners[1] != 0xFFFFFFFF);

        // The snackbar's action opens StoreActivity.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(StoreActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void withTheWatermarkRemovedTheImageIsSavedAsItIs() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(DeviationBaseFragment.KEY_PREF_SHOW_WATERMARK, false).commit();
        int[] corners = download();
        // Without the mark both corners hold the same colour, so nothing was drawn over the
        // bottom-right.
        assertEquals(corners[1], corners[0]);
        // The snackbar still shows, since download() read its text, but its store action is
        // hidden.
        assertEquals(View.GONE, activity.findViewById(android.support.design.R.id.snackbar_action).getVisibility());
    }

    @Test
    public void shareHandsTheImageOverThroughTheProvider() throws Exception {
        find(R.id.shareDeviationFAB).performClick();
        // peek leaves the intent queued, so started() below still returns it.
        Host.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is a chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI belongs to the app's own provider authority, so the receiving app reads
        // the image through it.
        assertEquals("com.caldevel.deviantart.browser.provider", uri.getAuthority());
        // Not closed: closing the provider's descriptor needs java.io opened to Robolectric.
        assertNotNull(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void commentsLoadAndAskAnAnonymousViewerToSignIn() throws Exception {
        tap(R.id.action_comments);
        Intent intent = started();
        assertEquals("Copper Dragon", intent.getStringExtra(CommentsActivity.ARG_DEVIATION_TITLE));
        ActivityController<CommentsActivity> commentsController = Robolectric.buildActivity(CommentsActivity.class, intent).setup();
        // Waits for the single comment row that the first load shows.
        Host.idleUntil(() -> ((RecyclerView) commentsController.get().findViewById(R.id.commentsRecyclerView)).getChildCount() == 1);
        // Turning the phone: the loader hands its page back to the restored list, which holds it.
        CommentsActivity comments = commentsController.recreate().get();
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.commentsRecyclerView);
        Host.idleUntil(() -> list.getChildCount() == 1);
        // After recreation the adapter holds exactly one item, not the page twice.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, comments.findViewById(R.id.commentsLogin).getVisibility());
        // While signed out, the login prompt replaces the box for writing a comment.
        assertEquals(View.GONE, comments.findViewById(R.id.commentsNewComment).getVisibility());

        comments.findViewById(R.id.loginButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsPageOnScrollingAndTakeANewOne() throws Exception {
        signIn();
        String id = page().deviation.getDeviationId();
        DeviantArtApi api = new DeviantArtApi(activity);
        for (int i = 0; i < 25; i++) {
            // execute() posts each comment synchronously, before the comments screen opens.
            api.commentDeviation(id, "Comment " + i).execute();
        }
        tap(R.id.action_comments);
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, started()).setup().get();
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.commentsRecyclerView);
        // The first page stops at 25 rows although more comments exist, 26 in all.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 25);
        // Scrolling to the last row of the page asks for the next one.
        list.scrollToPosition(24);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 26);

        assertEquals(View.VISIBLE, comments.findViewById(R.id.commentsNewComment).getVisibility());
        ((EditText) comments.findViewById(R.id.sendCommentEditText)).setText("Lovely scales");
        // Sending adds the new comment and brings the count to 27; after scrolling to the top, it
        // shows up as the first row.
        comments.findViewById(R.id.sendCommentButton).performClick();
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 27);
        list.scrollToPosition(0);
        Host.idleUntil(() -> "Lovely scales".equals(((TextView) list.getChildAt(0).findViewById(R.id.commentsBody)).getText().toString()));
    }

    @Test
    public void metadataShowsTitleDescriptionAndLicenseAndOpensLinksOutside() throws Exception {
        // Waits for the license text, which arrives with the loaded metadata.
        Host.idleUntil(() -> ((TextView) find(R.id.metadataLicense)).length() > 0);
        assertEquals("Copper Dragon", ((TextView) find(R.id.deviationMetadataTitle)).getText().toString());
        WebView description = (WebView) find(R.id.metadataDescription);
        // The description is loaded as HTML, with its markup kept.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("<b>copper scales</b>"));

        // The WebView's client is called directly, as a tap on a link in the description would
        // call it.
        shadowOf(description).getWebViewClient().shouldOverrideUrlLoading(description, "https://example.org/daniel");
        // An outside link is handed on as ACTION_VIEW with the same URL.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/daniel", link.getDataString());
        // A link that no installed app opens is left as it is.
        shadowOf(activity.getApplication()).checkActivities(true);
        // True tells the WebView that the client has dealt with the URL, so the WebView does not
        // load it itself.
        assertTrue(shadowOf(description).getWebViewClient().shouldOverrideUrlLoading(description, "sketch:copper-dragon"));
    }

    @Test
    public void previewShowsMoreFromTheArtistAndMoreLikeThisAndOpensThem() throws Exception {
        final RecyclerView artist = (RecyclerView) find(R.id.previewMoreFromArtistRecyclerView);
        final RecyclerView others = (RecyclerView) find(R.id.previewMoreLikeThisRecyclerView);
        // The two strips load separately, so the wait needs rows in each.
        Host.idleUntil(() -> artist.getChildCount() > 0 && others.getChildCount() > 0);
        // The title names the page's artist.
        assertEquals("More from emberbrush", ((TextView) find(R.id.previewMoreFromArtistTitle)).getText().toString());

        others.getChildAt(1).performClick();
        Intent intent = started();
        assertEquals(DeviationActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the second row opens the deviation screen at position 1 of the tapped strip's
        // IDs.
        assertEquals(1, intent.getIntExtra(DeviationActivity.ARG_INITIAL_SELECTED_DEVIATION_POSITION, -1));
        // The new screen gets every ID in the strip, one per adapter item.
        assertEquals(others.getAdapter().getItemCount(), intent.getStringArrayListExtra(DeviationActivity.ARG_DEVIATION_IDS).size());
    }

    @Test
    @Config(qualifiers = "w960dp-h640dp-land")
    public void tabletLandscapeShowsTheExtraTabsInsteadOfThePreview() throws Exception {
        // Neither the preview container nor the comments action exists in this layout; the extra
        // fragment's tabs take their place.
        assertNull(find(R.id.deviationPreviewContainer));
        assertNull(page().toolbar.getMenu().findItem(R.id.action_comments));
        Fragment extra = page().getChildFragmentManager().findFragmentById(R.id.deviationLandContainer);
        assertTrue(extra instanceof DeviationLandscapeExtraFragment);
        TabLayout tabs = (TabLayout) extra.getView().findViewById(R.id.deviationLandscapeExtraTabLayout);
        // There are three tabs, and the second names the author's other work.
        assertEquals(3, tabs.getTabCount());
        assertEquals("More from the author", tabs.getTabAt(1).getText().toString());
        final RecyclerView moreLikeThis = (RecyclerView) extra.getView().findViewById(R.id.deviationBatchRecyclerView);
        // A batch list inside the extra fragment must fill with rows.
        Host.idleUntil(() -> moreLikeThis.getChildCount() > 0);
    }

    @Test
    public void theBannerShowsOnceLoadedWhileAdsAreOn() throws Exception {
        AdView banner = activity.getAdView();
        // Ads are on at the start, so a listener exists, but the banner stays GONE until an ad
        // loads.
        assertEquals(View.GONE, banner.getVisibility());
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(AdActivity.KEY_PREF_SHOW_AD, false).commit();
        // Turning ads off hides a banner already shown, without waiting for another load.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
