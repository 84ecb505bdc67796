/*
 * Turns a saved loader Bundle back into the matching batch loader by switching on the integer
 * stored under ARG_TYPE and passing the whole bundle to that loader's Bundle constructor, which
 * reads the rest of its state from it. The numbers here must match what each loader writes in
 * getBundle; GalleryLoader writes 5, for instance. A new loader type needs both a new number
 * written by that loader and a new case here. Callers must cope with the null returned for an
 * unknown or absent type.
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

/**
 * Rebuilds a batch loader from the bundle its getBundle wrote. Each loader puts its type under
 * ARG_TYPE: 0 hot, 1 undiscovered, 2 daily, 3 popular, 4 newest, 5 gallery, 6 collection and
 * 7 more like this. The rebuilt loader loads nothing until it is asked for a page.
 */
public class DeviationBatchLoaderFactory
{
    /**
     * Bundle key for the loader type; GalleryLoader writes the same literal string rather than
     * this constant, so renaming the key here alone would stop gallery bundles from matching any
     * case.
     */
    public static final String ARG_TYPE = "ARG_TYPE";

    /**
     * Returns null for a bundle without a known type.
     */
    public static DeviationsBaseBatchLoader newInstance(Context context, Bundle args)
    {
        DeviationsBaseBatchLoader loader;

        // args must be non-null; a bundle without the key gives -1, which no case matches, so it
        // ends in the default branch.
        switch (args.getInt(ARG_TYPE, -1))
        {
            case 0:
                loader = new HotDeviationsLoader(context, args);
                break;
            case 1:
                loader = new UndiscoveredDeviationsLoader(context, args);
                break;
            case 2:
                loader = new DailyDeviationsLoader(context, args);
                break;
            case 3:
                loader = new PopularDeviationsLoader(context, args);
                break;
            case 4:
                loader = new NewestDeviationsLoader(context, args);
                break;
            case 5:
                loader = new GalleryLoader(context, args);
                break;
            case 6:
                loader = new CollectionLoader(context, args);
                break;
            case 7:
                loader = new MoreLikeThisLoader(context, args);
                break;
            default:
                loader = null;
                break;
        }

        return loader;
    }
}
