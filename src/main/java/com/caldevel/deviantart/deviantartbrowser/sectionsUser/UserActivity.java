/*
 * Host activity that reads the username from the ARG_USERNAME intent extra and places an
 * ArtistFragment for it in R.id.container.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.caldevel.deviantart.deviantartbrowser.R;

public class UserActivity extends AppCompatActivity{

    public static final String ARG_USERNAME = "ARG_USERNAME";

    public UserActivity() {
    }

    private void showArtistFragment() {
        ArtistFragment fragment = ArtistFragment.newInstance(getUsername());

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    public String getUsername() {
        return getIntent().getStringExtra(ARG_USERNAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity);

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another here would stack a second one.
        if (savedInstanceState == null) {
            showArtistFragment();
        }
    }
}
