/*
 * Shows one collection's contents full screen, taking the username, collection name and folder id
 * from the launching intent's extras and also acting as the CollectionParams source. onCreate
 * inflates the layout and builds the toolbar, with the username as title and the collection name
 * as subtitle. On first creation only, it then inserts a CollectionFragment configured from the
 * same getters and records a screen view.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.expanded;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.collection.CollectionFragment;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.collection.CollectionParams;

public class CollectionActivity extends AppCompatActivity implements CollectionParams {

    public static final String ARG_COLLECTION_NAME = "ARG_COLLECTION_NAME";
    public static final String ARG_COLLECTION_ID = "ARG_COLLECTION_ID";
    public static final String ARG_USERNAME = "ARG_USERNAME";

    Toolbar toolbar;

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.collectionToolbar);

        toolbar.setTitle(getUsername());
        toolbar.setSubtitle(getCollectionName());

        // The toolbar has to be installed as the support action bar before getSupportActionBar is
        // called, so the up arrow set on the next line lands on this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showCollectionFragment() {
        CollectionFragment fragment = CollectionFragment.newInstance(getFolderId(), getUsername(), getLimit(), showMature());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        sendScreenView();
    }

    private void sendScreenView() {
        Tracker tracker = ((DeviantArtApp)getApplication()).getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_expanded_user_collection));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public String getCollectionName() {
        return getIntent().getStringExtra(ARG_COLLECTION_NAME);
    }

    @Override
    public String getFolderId() {
        return getIntent().getStringExtra(ARG_COLLECTION_ID);
    }

    @Override
    public int getLimit() {
        // A fixed page size of 20 is handed to CollectionFragment, since the intent carries no
        // limit.
        return 20;
    }

    @Override
    public String getUsername() {
        return getIntent().getStringExtra(ARG_USERNAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_activity);
        setupToolbar();

        // After recreation the fragment manager restores the fragment already in R.id.container,
        // so adding another here would stack a duplicate. The screen view is also sent only on
        // first creation for the same reason.
        if(savedInstanceState == null) {
            showCollectionFragment();
        }
    }

    @Override
    public boolean showMature() {
        // Mature content is shown here with no setting consulted.
        return true;
    }
}
