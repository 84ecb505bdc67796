/*
 * Shows one deviation's comments, taking the deviation id and title from the launching intent's
 * extras. onCreate inflates the layout, sets the toolbar title to the deviation title with an up
 * arrow, and adds a CommentsFragment. The fragment is sized by getLimit, so each page holds 25
 * comments starting from offset 0.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.caldevel.deviantart.deviantartbrowser.R;

public class CommentsActivity extends AppCompatActivity implements BatchCommentsParams {
    public static String ARG_DEVIATION_ID = "ARG_DEVIATION_ID";
    public static String ARG_DEVIATION_TITLE = "ARG_DEVIATION_TITLE";

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.commentsToolbar);

        toolbar.setTitle(getDeviationTitle());

        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null only after the setSupportActionBar call above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showCommentsFragment() {
        CommentsFragment fragment = CommentsFragment.newInstance(getDeviationId(), getLimit());

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public String getDeviationId() {
        return getIntent().getStringExtra(ARG_DEVIATION_ID);
    }

    public String getDeviationTitle() {
        return getIntent().getStringExtra(ARG_DEVIATION_TITLE);
    }

    @Override
    public int getLimit() {
        return 25;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comments_activity);

        setupToolbar();

        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second copy in the container.
        if(savedInstanceState == null) {
            showCommentsFragment();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_DEVIATION_ID, getDeviationId());
        outState.putString(ARG_DEVIATION_TITLE, getDeviationTitle());
        super.onSaveInstanceState(outState);
    }
}
