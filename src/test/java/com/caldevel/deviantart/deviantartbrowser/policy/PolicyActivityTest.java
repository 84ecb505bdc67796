/*
 * Opens the policy screen against a local server and checks its three tabs. It checks their
 * titles, that the middle tab is selected at start, and that each page's text view ends up showing
 * the matching policy text fetched directly through DeviantArtApi.
 */
package com.caldevel.deviantart.deviantartbrowser.policy;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachTabShowsItsPolicyFromTheApi() throws Exception {
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        DeviantArtApi api = new DeviantArtApi(activity);
        // The expected texts are listed in tab order (privacy, terms, submission), because the
        // loop below indexes them by pager position.
        final List<String> expected = Arrays.asList(api.getPrivacyPolicy().getStringText(),
                api.getTermsOfService().getStringText(), api.getSubmissionPolicy().getStringText());

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.policyTabLayout);
        assertEquals("Privacy policy", tabs.getTabAt(0).getText());
        assertEquals("Terms of service", tabs.getTabAt(1).getText());
        assertEquals("Submission policy", tabs.getTabAt(2).getText());
        // Index 1 means the screen opens on the terms of service tab, not on the first one.
        assertEquals(1, tabs.getSelectedTabPosition());
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.policyViewPager);
        Host.idleUntil(() -> {
            for (int position = 0; position < 3; position++) {
                // instantiateItem gives the fragment for each position, not only for the one in
                // view. If a page has no view yet or its text has not arrived, the check returns
                // false and is tried again.
                Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
                TextView text = page.getView() == null ? null : (TextView) page.getView().findViewById(R.id.policyText);
                if (text == null || !expected.get(position).equals(text.getText().toString())) return false;
            }
            return true;
        });
    }
}
