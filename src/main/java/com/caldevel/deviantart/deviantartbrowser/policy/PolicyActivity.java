/*
 * Hosts the policy screens: it sets the policy_activity layout and, only on a first creation, puts
 * a new PolicyMainFragment into R.id.container.
 */
package com.caldevel.deviantart.deviantartbrowser.policy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.caldevel.deviantart.deviantartbrowser.R;

/**
 * Shows the policies: PolicyMainFragment with its toolbar and the three tabs.
 */
public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_activity);

        // On recreation the fragment manager restores the fragment by itself.
        if (savedInstanceState == null) {
            // Uses replace rather than add, so anything already in the container is removed first.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, PolicyMainFragment.newInstance())
                    .commit();
        }
    }
}
