/*
 * Main screen. A navigation drawer swaps a Discover or Browse section fragment into the container,
 * or starts the settings, store and policy activities, while the drawer header shows the signed-in
 * user delivered by loader 1987. currentSection records the shown section, is saved across
 * recreation, and is used to rebuild the fragment after preference or login changes, because
 * section fragments receive page size, mature flag and category path only when created. Logout
 * goes through the API asynchronously, and clearUserData wipes the database, the account, the
 * cookies and the header, then rebuilds the section.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdView;
import com.caldevel.deviantart.deviantart.DeviantArt;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.auth.LoginActivity;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantart.models.user.UserProfile;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.ad.AdActivity;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtData;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtDatabaseHelper;
import com.caldevel.deviantart.deviantartbrowser.policy.PolicyActivity;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.BrowseSectionFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.DiscoverSectionFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.settings.PreferencesActivity;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.AppUserLoader;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.UserActivity;
import com.caldevel.deviantart.deviantartbrowser.store.StoreActivity;

import java.io.IOException;

public class MainActivity extends AdActivity
        implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        NavigationView.OnNavigationItemSelectedListener,
        LoaderManager.LoaderCallbacks<User>,
        ToolbarToggle{

    /**
     * Intent extra read by getDiscoverPosition as Discover's starting page; when it is absent,
     * POS_UNDISCOVERED is used.
     */
    public static final String ARG_DISCOVER_POSITION = "ARG_DISCOVER_POSITION";
    /**
     * Bundle key for currentSection; restoreState reads the same constant.
     */
    public static final String STATE_LAST_FRAGMENT = "STATE_LAST_FRAGEMNT";

    /**
     * 0 for Discover, 1 for Browse, -1 before any section is shown; it is also used as an index
     * into the drawer menu to re-check the section item.
     */
    int currentSection;
    /**
     * Set by the preference listener and consumed and cleared in onResume.
     */
    boolean preferencesChanged;
    /**
     * Set from the user loader's result and cleared by clearUserData; onHeaderClicked and onResume
     * branch on it.
     */
    boolean isLoggedIn;

    SearchView searchView;
    MenuItem searchMenuItem;
    DrawerLayout drawerLayout;
    NavigationView navigationView;

    /**
     * Builds a new fragment on each call, reading the current preferences, then replaces the
     * container's fragment.
     */
    private void showSection(int section) {
        ViewPagerSectionFragment currentFragment;
        switch(section) {
            case 0:
                currentFragment = DiscoverSectionFragment.newInstance(
                        getCategoryPath(),
                        getDeviationsPerPage(),
                        showMature(),
                        getDiscoverPosition()
                );
                break;
            case 1:
                currentFragment = BrowseSectionFragment.newInstance(
                        getCategoryPath(),
                        getQuery(),
                        getDeviationsPerPage(),
                        showMature()
                );
                break;
            default:
                // Any other value, such as -1 after a restore with no shown section, leaves the
                // screen and currentSection unchanged.
                return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, currentFragment)
                .commit();
        currentSection = section;
    }

    private void restoreState(Bundle state){
        // Only the index is restored; the FragmentManager itself brings back the fragment that was
        // in the container.
        currentSection = state.getInt(STATE_LAST_FRAGMENT, -1);
    }

    /**
     * The user may be null when nobody is signed in, so isLoggedIn is checked before getUsername
     * is called.
     */
    void onHeaderClicked(User user) {
        if (!isLoggedIn) {
            openLogin();
        } else {
            openUserProfile(user.getUsername());
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.mainDrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    private void showTagline(UserProfile profile) {
        if (profile != null) {
            String tag = profile.getTagline();
            TextView tagline = (TextView) findViewById(R.id.headerTagline);
            // compareTo("") != 0 means non-empty. A null or empty tagline leaves the view as it
            // is, hidden after clearUserData.
            if (tag != null && tag.compareTo("") != 0) {
                tagline.setText(tag);
                tagline.setVisibility(TextView.VISIBLE);
            }
        }
    }

    private void openUserProfile(String username) {
        Intent intent = new Intent(this, UserActivity.class);
        intent.putExtra("ARG_USERNAME", username);
        // The header avatar is the shared element, under the transition name "profileImage", for
        // the animation into UserActivity.
        startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        findViewById(R.id.headerAvatar),
                        "profileImage").toBundle()
        );
    }

    private void showUserHeader(User user) {
        ImageView headerImage = (ImageView) findViewById(R.id.headerAvatar);
        TextView headerUsername = (TextView) findViewById(R.id.headerUsername);

        headerUsername.setText(user.getUsername());
        showTagline(user.getProfile());
        // Picasso loads the image asynchronously into the view.
        Picasso.with(this).load(getAvatarUrl(user)).into(headerImage);
        setupLogoutButton();
    }

    /**
     * Prefers the profile picture's source, falling back to the user icon when the profile or its
     * picture is null.
     */
    private String getAvatarUrl(User user) {
        UserProfile profile = user.getProfile();
        if (profile != null && profile.getProfilePic() != null) {
            return profile.getProfilePic().getContent().getSrc();
        } else {
            return user.getUserIcon();
        }
    }

    /**
     * Resets the flags before initViews starts the user loader; onCreate may then overwrite
     * currentSection from saved state.
     */
    private void initState() {
        preferencesChanged = false;
        currentSection = -1;
        isLoggedIn = false;
        initViews();
    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.mainDrawerLayout);
        navigationView = (NavigationView) findViewById(R.id.mainMenuNavigationView);
        navigationView.setNavigationItemSelectedListener(this);
        // onResume fetches the loader through this same id 1987, so the two must change together.
        getSupportLoaderManager().initLoader(1987, null, this);
    }

    private void openSettings() {
        startActivity(new Intent(this, PreferencesActivity.class));
        // Re-checks the section's drawer item, relying on items 0 and 1 being Discover and Browse,
        // so the highlight stays on the current section rather than on the activity just launched.
        navigationView.getMenu().getItem(currentSection).setChecked(true);
    }

    private void openPolicy() {
        startActivity(new Intent(this, PolicyActivity.class));
        navigationView.getMenu().getItem(currentSection).setChecked(true);
    }

    private void openStore() {
        startActivity(new Intent(this, StoreActivity.class));
        navigationView.getMenu().getItem(currentSection).setChecked(true);
    }

    private int getDiscoverPosition() {
        return getIntent().getIntExtra(ARG_DISCOVER_POSITION, DiscoverSectionFragment.DiscoverFragmentStatePagerAdapter.POS_UNDISCOVERED);
    }

    private void setupLogoutButton() {
        ImageButton logout = (ImageButton) findViewById(R.id.logoutButton);
        // The logout button is shown only from API 22 on, the level at which clearUserData can
        // remove the account with the Activity overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            logout.setVisibility(View.VISIBLE);
        }
        logout.setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * Only enqueues the request; LogoutCallback handles the response later.
     */
    final void logout() throws AuthenticatorException, OperationCanceledException, IOException {
        new DeviantArtApi(this).logout().enqueue(new LogoutCallback(this));
    }

    final void clearUserData() {
        isLoggedIn = false;

        // reset() clears the app's stored data for the signed-out state.
        DeviantArtDatabaseHelper databaseHelper = new DeviantArtDatabaseHelper(this);
        databaseHelper.reset();

        Account account = DeviantArt.getDefaultAccount(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            final AccountManager manager = AccountManager.get(getBaseContext());
            // With a null callback and handler the removal runs without being awaited.
            manager.removeAccount(account, this, null, null);
        }
        clearCookies();

        ImageView headerAvatar = (ImageView) findViewById(R.id.headerAvatar);
        TextView headerUsername = (TextView) findViewById(R.id.headerUsername);
        TextView headerTagLine = (TextView) findViewById(R.id.headerTagline);
        ImageButton logout = (ImageButton) findViewById(R.id.logoutButton);

        logout.setVisibility(View.GONE);
        headerUsername.setText(getResources().getString(R.string.login));
        headerTagLine.setText("");
        headerTagLine.setVisibility(View.GONE);
        headerAvatar.setImageBitmap(null);
        // Rebuilds the current section so its content reflects the signed-out state; nothing
        // happens when currentSection is -1.
        showSection(currentSection);
    }

    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * The preference is stored as a string, so it is parsed; a non-numeric value would throw
     * NumberFormatException.
     */
    protected int getDeviationsPerPage(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String defaultValue = getResources().getString(R.string.preference_deviations_per_page_default);
        return Integer.parseInt(sharedPreferences.getString("pref_key_deviations_per_page", defaultValue));
    }

    /**
     * Empty query for the sections started here; the method is protected.
     */
    protected String getQuery() {
        return "";
    }

    /**
     * Empty category path, so the sections start without a category.
     */
    protected String getCategoryPath() {
        return "";
    }

    /**
     * From API 22 on, removeAllCookies and flush are used. Older versions use removeAllCookie
     * after CookieSyncManager.createInstance, which must exist before CookieManager is used there.
     */
    public void clearCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
        }
    }

    protected boolean showMature() {
        // Mature content is off unless the user enables it.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_key_show_mature_content", false);
    }

    @Override
    public AdView getAdView() {
        return (AdView) findViewById(R.id.mainAdView);
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return (DrawerLayout) findViewById(R.id.mainDrawerLayout);
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // initState runs before restoreState so the restored index overwrites the -1 default.
        initState();
        initAd();
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            // A section is added only on a fresh start; on recreation the container's fragment is
            // restored for us.
            showSection(0);
        }

        // Registered here and unregistered in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public Loader<User> onCreateLoader(int id, Bundle args) {
        return new AppUserLoader(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);

        SearchView searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        // Kept so onResume can clear and collapse the search box.
        this.searchView = searchView;
        this.searchMenuItem = searchItem;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onLoadFinished(Loader<User> loader, User user) {
        // A null user means not signed in; saveArtist still receives it.
        isLoggedIn = user != null;
        DeviantArtData data = new DeviantArtData(this);
        data.saveArtist(user);
        if (isLoggedIn) {
            showUserHeader(user);
        }

        // The listener is set even with a null user; a click then opens the login screen through
        // onHeaderClicked.
        findViewById(R.id.headerContainer).setOnClickListener(new UserClickListener(this, user));

        // The header data is revealed and the spinner hidden on every result, signed in or not.
        findViewById(R.id.headerData).setVisibility(View.VISIBLE);
        findViewById(R.id.headerProgressBar).setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<User> loader) {

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true checks the chosen item, and unknown ids return false. For settings, store
        // and policy, their open methods re-check the section item.
        boolean shouldCheckItem = true;
        drawerLayout.closeDrawer(GravityCompat.START);
        switch(item.getItemId()) {
            //General
            case R.id.main_drawer_discover:
                showSection(0);
                break;
            case R.id.main_drawer_browse:
                showSection(1);
                break;
            //Settings
            case R.id.main_drawer_settings:
                openSettings();
                break;
            case R.id.main_drawer_store:
                openStore();
                break;
            case R.id.main_drawer_policy:
                openPolicy();
                break;
            default:
                shouldCheckItem = false;
                break;
        }
        return shouldCheckItem;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Account account = DeviantArt.getDefaultAccount(this);
        // When not signed in and DeviantArt.isDefaultAccount is false for the default account, the
        // spinner is shown again, the user loader is told to reload, and the section is rebuilt.
        if (!isLoggedIn && !DeviantArt.isDefaultAccount(this, account)) {
            findViewById(R.id.headerProgressBar).setVisibility(View.VISIBLE);
            getSupportLoaderManager().getLoader(1987).onContentChanged();
            showSection(currentSection);
        }
        if (searchView != null) {
            // Clears and collapses the search box so returning to the screen shows no leftover
            // query.
            searchView.setQuery("", false);
        }
        if (searchMenuItem != null) {
            searchMenuItem.collapseActionView();
        }
        // Section fragments take their settings only when created, so a preference change needs a
        // rebuild; the flag is cleared on every resume.
        if (preferencesChanged) {
            showSection(currentSection);
        }
        preferencesChanged = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_LAST_FRAGMENT, currentSection);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // AdActivity's handler runs before the flag is set.
        super.onSharedPreferenceChanged(sharedPreferences,key);
        preferencesChanged = true;
    }

}
