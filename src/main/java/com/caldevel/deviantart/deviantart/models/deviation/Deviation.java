/*
 * Full read view of a deviation, which is also a DeviantError so each result can be checked for an
 * error response. Only updateAuthor changes state, and getPrintId may return null.
 */
package com.caldevel.deviantart.deviantart.models.deviation;

import android.support.annotation.Nullable;

import com.caldevel.deviantart.deviantart.models.DeviantError;
import com.caldevel.deviantart.deviantart.models.user.User;

import java.util.List;

public interface Deviation extends DeviantError {

    String getDeviationId();
    @Nullable String getPrintId();
    User getAuthor();
    DeviationStats getStats();
    UserDaily getDailyDeviation();
    String getUrl();
    String getCategory();
    String getCategoryPath();
    boolean isFavourited();
    boolean isDeleted();
    int getPublishedTime();
    boolean areCommentsAllowed();
    DeviationObject getPreview();
    DeviationObject getContent();
    List<DeviationObject> getThumbs();
    DeviationObject getFlash();
    String getTitle();
    String getExcerpt();
    boolean isMature();
    boolean isDownloadable();

    /**
     * Replaces the author; ApiDeviation stores a new ApiUser built from the argument.
     */
    void updateAuthor(User author);
}
