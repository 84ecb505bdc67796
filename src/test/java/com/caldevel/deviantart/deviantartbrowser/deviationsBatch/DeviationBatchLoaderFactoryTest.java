/*
 * Checks that every kind of batch loader can be written to a Bundle by getBundle and rebuilt by
 * DeviationBatchLoaderFactory.newInstance. The rebuilt loader must be of the same class, and its
 * own bundle must hold the same keys with the same values. Each loader gets non-default arguments,
 * so a rebuild that dropped or defaulted any field would show up as a differing value.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.MoreLikeThisLoader;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.newest.NewestDeviationsLoader;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.popular.PopularDeviationsLoader;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.daily.DailyDeviationsLoader;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.hot.HotDeviationsLoader;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.undiscovered.UndiscoveredDeviationsLoader;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.collection.CollectionLoader;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery.GalleryLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeviationBatchLoaderFactoryTest {

    @Test
    public void everyLoadersBundleRebuildsTheSameLoaderAtTheSamePage() {
        Context context = RuntimeEnvironment.getApplication();
        // A loader type left out of this array has no round trip checked, so each new loader kind
        // needs an entry here.
        DeviationsBaseBatchLoader[] loaders = {
                new HotDeviationsLoader(context, 2, "digitalart", 24, false),
                new UndiscoveredDeviationsLoader(context, 2, "digitalart", 24, false),
                new DailyDeviationsLoader(context, 2, false),
                new PopularDeviationsLoader(context, 2, "digitalart", "q", "1week", 24, true),
                new NewestDeviationsLoader(context, 2, "digitalart", "q", 24, true),
                new GalleryLoader(context, "someone", 2, 24, true),
                new CollectionLoader(context, "folder", "someone", 2, 24, true),
                new MoreLikeThisLoader(context, "seed", "digitalart", 2, 24, true)};

        for (DeviationsBaseBatchLoader loader : loaders) {
            Bundle bundle = loader.getBundle();
            DeviationsBaseBatchLoader rebuilt = DeviationBatchLoaderFactory.newInstance(context, bundle);

            // Comparing the classes first means a factory that returns the wrong loader type fails
            // here, before the bundle comparison can give a less direct message.
            assertEquals(loader.getClass(), rebuilt.getClass());
            Bundle rebuiltBundle = rebuilt.getBundle();
            // Equal key sets catch a key that the rebuilt loader adds or drops. The loop then
            // compares each value, and its failure message names the loader class and the key.
            assertEquals(bundle.keySet(), rebuiltBundle.keySet());
            for (String key : bundle.keySet()) {
                assertEquals(loader.getClass().getSimpleName() + " " + key, bundle.get(key), rebuiltBundle.get(key));
            }
        }
    }
}
