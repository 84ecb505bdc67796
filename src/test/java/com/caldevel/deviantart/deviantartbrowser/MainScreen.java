package com.caldevel.deviantart.deviantartbrowser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBatchAdapter;
import com.caldevel.deviantart.deviantartbrowser.sections.MainActivity;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableDeviation;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher screen and reads the lists in its section's tabs. */
public final class MainScreen {

    private MainScreen() {
    }

    /** The launcher activity, once each of its tabs shows its first page. */
    public static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForLists(activity, 3);
        return activity;
    }

    /** Idles until the section has the given number of tabs, each with a page shown. */
    public static void waitForLists(final MainActivity activity, final int count) throws Exception {
        Host.idleUntil(() -> {
            List<DeviationsBaseBatchFragment> lists = lists(activity);
            for (DeviationsBaseBatchFragment list : lists) {
                if (list.getView() == null || adapter(list).getItemCount() == 0) return false;
            }
            return lists.size() == count;
        });
    }

    /**
     * Moves the clock on by a frame and draws the window, as the platform does on each frame:
     * views that animate by scrolling (a drawer sliding open) move on only while drawn.
     */
    public static void drawFrame(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        View window = activity.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The lists in the shown section's tabs. */
    public static List<DeviationsBaseBatchFragment> lists(MainActivity activity) {
        List<DeviationsBaseBatchFragment> lists = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments()) {
            if (fragment instanceof DeviationsBaseBatchFragment) {
                lists.add((DeviationsBaseBatchFragment) fragment);
            }
        }
        return lists;
    }

    @SuppressWarnings("unchecked")
    public static <T extends DeviationsBaseBatchFragment> T list(MainActivity activity, Class<T> type) {
        for (DeviationsBaseBatchFragment list : lists(activity)) {
            if (type.isInstance(list)) return (T) list;
        }
        throw new AssertionError("No " + type.getSimpleName() + " shown");
    }

    public static RecyclerView recyclerView(Fragment list) {
        return (RecyclerView) list.getView().findViewById(R.id.deviationBatchRecyclerView);
    }

    public static DeviationsBatchAdapter adapter(Fragment list) {
        return (DeviationsBatchAdapter) recyclerView(list).getAdapter();
    }

    public static List<String> titles(Fragment list) {
        List<String> titles = new ArrayList<>();
        for (ParcelableDeviation deviation : adapter(list).getDeviations()) {
            titles.add(deviation.getTitle());
        }
        return titles;
    }
}
