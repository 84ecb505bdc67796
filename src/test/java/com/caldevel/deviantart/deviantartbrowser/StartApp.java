/*
 * Runs the app end to end for a person to look at. The main screen is started and frames are drawn
 * until images have faded in. Then the action bar, the tabs and every list's titles are printed,
 * and the window is saved as a PNG. The server lives for the whole class: it is opened before any
 * test and stopped after all of them.
 */
package com.caldevel.deviantart.deviantartbrowser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.MainActivity;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.daily.DailyDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.undiscovered.UndiscoveredDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableDeviation;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the stand-in server, then the app and its launcher activity as Android
 * would start them. Prints what the main screen lists and saves a picture of the window to
 * target/start.png. Not a test of the suite: its name keeps surefire's default includes off it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static StandInServer server;

    /** Runs before Robolectric creates DeviantArtApp, so the app starts against the server. */
    @BeforeClass
    public static void startServer() {
        server = Host.startServer();
        System.out.println("Stand-in server: " + server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        final MainActivity activity = MainScreen.start();
        // The placeholder images arrive through Picasso, whose dispatcher hands them over after a
        // delay and fades them in: frames go by until the first one shown has arrived, and on.
        final View first = MainScreen.recyclerView(MainScreen.list(activity, UndiscoveredDeviationsFragment.class)).getChildAt(0);
        // Each poll draws a frame, which both moves the clock on and lets the image view take
        // whatever has arrived.
        Host.idleUntil(() -> {
            MainScreen.drawFrame(activity);
            return ((ImageView) first.findViewById(R.id.deviationContent)).getDrawable() != null;
        });
        // Twenty more frames move the clock a further 320 ms (20 × 16 ms), so the fade-in can
        // finish before the picture is taken.
        for (int i = 0; i < 20; i++) {
            MainScreen.drawFrame(activity);
        }

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.browseSectionTabs);
        System.out.println("Title: " + activity.getSupportActionBar().getTitle()
                + " / " + activity.getSupportActionBar().getSubtitle());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The selected tab is marked, so the printout shows which list is on screen.
            System.out.println("Tab " + i + (tabs.getSelectedTabPosition() == i ? " (shown)" : "")
                    + ": " + tabs.getTabAt(i).getText());
        }
        for (DeviationsBaseBatchFragment list : MainScreen.lists(activity)) {
            System.out.println(list.getClass().getSimpleName() + ":");
            for (ParcelableDeviation deviation : MainScreen.adapter(list).getDeviations()) {
                // Author and daily-deviation text are read only for the daily list's items; other
                // lists print the title alone.
                String daily = list instanceof DailyDeviationsFragment ? " - by " + deviation.getAuthor().getUsername()
                        + ": " + deviation.getDailyDeviation().getBodyText() : "";
                System.out.println("  " + deviation.getTitle() + daily);
            }
        }

        View window = activity.getWindow().getDecorView();
        // Native graphics mode makes this draw real pixels, so the saved PNG shows what the screen
        // would.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/start.png");
        // The target directory must exist or FileOutputStream throws; PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the window: " + file.getAbsolutePath());
    }
}
