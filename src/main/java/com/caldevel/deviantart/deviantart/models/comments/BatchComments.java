/*
 * Contract for a paged comment thread, where the offsets give where the next or previous page
 * starts.
 */
package com.caldevel.deviantart.deviantart.models.comments;

import android.support.annotation.Nullable;

import java.util.List;

public interface BatchComments {


    List<Comment> getThreadComments();

    boolean hasLess();

    boolean hasMore();

    @Nullable
    int nextOffset();

    @Nullable
    int previousOffset();
}
