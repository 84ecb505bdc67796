/*
 * Holds one deviation: its identity, author, stats, media renditions, daily-deviation details and
 * flags, plus the error fields inherited from ApiError, so a failed response can be detected on
 * the same object. The copy constructor builds an ApiDeviation from any Deviation by passing each
 * nested value through the matching Api class's constructor, so every field keeps an Api type. The
 * getters return the stored fields directly, except getThumbs, which returns a fresh list. Only
 * updateAuthor changes the object after it has been built.
 */
package com.caldevel.deviantart.deviantart.models.deviation;

import android.support.annotation.Nullable;

import com.caldevel.deviantart.deviantart.models.ApiError;
import com.caldevel.deviantart.deviantart.models.user.ApiUser;
import com.caldevel.deviantart.deviantart.models.user.User;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("CanBeFinal")
public class ApiDeviation extends ApiError implements Deviation {
    String deviationid;
    boolean is_favourited;
    boolean is_deleted;
    ApiUser author;
    ApiDeviationStats stats;
    int published_time;
    String url;
    boolean allow_comments;
    ApiUserDaily daily_deviation;
    String category;             //Category of deviation
    String category_path;
    ApiDeviationObject preview;
    ApiDeviationObject content;
    /**
     * Holds several renditions of the image; getThumbs hands out a copy of this list, not the list
     * itself.
     */
    List<ApiDeviationObject> thumbs;
    ApiDeviationObject flash;
    String title;
    String excerpt;
    boolean is_mature;
    boolean is_downloadable;
    String printid;

    //Copies the values of another deviation
    public ApiDeviation(Deviation deviation) {
        // A null source leaves every field at its default: null references, false flags and zero
        // numbers. The inherited error, description and status are never copied, so
        // isValidResponse on a copy sees a null status and returns true.
        if (deviation != null) {
            this.deviationid = deviation.getDeviationId();
            this.printid = deviation.getPrintId();
            this.url = deviation.getUrl();
            this.title = deviation.getTitle();
            this.category = deviation.getCategory();
            this.category_path = deviation.getCategoryPath();
            this.is_favourited = deviation.isFavourited();
            this.is_deleted = deviation.isDeleted();
            // Nested values are rebuilt through the constructors of their Api classes instead of
            // being assigned, which keeps the declared Api field types.
            this.author = new ApiUser(deviation.getAuthor());
            this.stats = new ApiDeviationStats(deviation.getStats());
            this.published_time = deviation.getPublishedTime();
            this.allow_comments = deviation.areCommentsAllowed();
            // An ApiDeviationObject is created even when the source has no preview, giving an
            // object with a null src and 0 sizes. The same happens for content and flash.
            this.preview = new ApiDeviationObject(deviation.getPreview());
            this.content = new ApiDeviationObject(deviation.getContent());
            // Always non-null after copying; a null source list leaves it empty.
            this.thumbs = new ArrayList<>();
            List<DeviationObject> oldThumbs = deviation.getThumbs();
            if (oldThumbs != null) {
                for (DeviationObject object : oldThumbs)
                    thumbs.add(new ApiDeviationObject(object));
            }
            this.flash = new ApiDeviationObject(deviation.getFlash());
            this.excerpt = deviation.getExcerpt();
            this.is_mature = deviation.isMature();
            this.is_downloadable = deviation.isDownloadable();
            // A missing daily deviation still yields an ApiUserDaily, with null body, time, giver
            // and suggester, rather than null.
            this.daily_deviation = new ApiUserDaily(deviation.getDailyDeviation());
        }
    }

    @Override
    public String getDeviationId() {
        return this.deviationid;
    }

    @Override
    public User getAuthor() {
        return this.author;
    }

    @Override
    public DeviationStats getStats() {
        return this.stats;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public UserDaily getDailyDeviation() {
        return this.daily_deviation;
    }

    @Override
    public String getCategory() {
        return this.category;
    }

    @Override
    public String getCategoryPath() {
        return this.category_path;
    }

    @Override
    public boolean isFavourited() {
        return this.is_favourited;
    }

    @Override
    public boolean isDeleted() {
        return this.is_deleted;
    }

    @Override
    public int getPublishedTime() {
        return this.published_time;
    }

    @Override
    public boolean areCommentsAllowed() {
        return this.allow_comments;
    }

    @Override
    public DeviationObject getPreview() {
        return this.preview;
    }

    @Override
    public DeviationObject getContent() {
        return this.content;
    }

    @Override
    public List<DeviationObject> getThumbs() {
        // Builds a new list each call, empty when thumbs is null, so the caller can change it
        // without altering thumbs.
        List<DeviationObject> list;
        if (this.thumbs == null)
            list = new ArrayList<>();
        else {
            list = new ArrayList<>();
            for (ApiDeviationObject object : this.thumbs)
                list.add(object);
        }
        return list;
    }

    @Override
    public DeviationObject getFlash() {
        return this.flash;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getExcerpt() {
        return this.excerpt;
    }

    @Override
    public boolean isMature() {
        return this.is_mature;
    }

    @Override
    public boolean isDownloadable() {
        return this.is_downloadable;
    }

    @Override
    public void updateAuthor(User author) {
        // Replaces the author with a new ApiUser built from the given user, so the field keeps its
        // ApiUser type.
        this.author = new ApiUser(author);
    }

    @Override
    @SuppressWarnings({"NullableProblems"})
    @Nullable
    public String getPrintId() {
        // Can be null, as the interface declares.
        return printid;
    }
}
