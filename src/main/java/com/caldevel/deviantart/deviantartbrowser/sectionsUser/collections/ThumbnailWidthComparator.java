/*
 * Compares thumbnails by width for pickThumbnail, which sorts with it and takes the first entry as
 * the preview source.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections;

import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;

import java.util.Comparator;

// Orders thumbnails from widest to narrowest.
class ThumbnailWidthComparator implements Comparator<DeviationObject> {
    final CollectionsAdapter.CollectionHolder holder;

    ThumbnailWidthComparator(CollectionsAdapter.CollectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public int compare(DeviationObject o1, DeviationObject o2) {
        int width1 = o1.getWidth();
        int width2 = o2.getWidth();
        // For widths 150 and 300 this returns 150, a positive value, so the 300-wide thumbnail
        // sorts first.
        return width2 - width1;
    }
}
