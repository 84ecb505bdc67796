/*
 * Holds one page of a comment thread, with flags and offsets for paging forward and backward.
 */
package com.caldevel.deviantart.deviantart.models.comments;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ApiBatchComments implements BatchComments {

    boolean has_less;
    boolean has_more;
    int next_offset;
    int prev_offset;

    /**
     * May be null; getThreadComments turns that into an empty list.
     */
    List<ApiComment> thread;


    @Override
    public List<Comment> getThreadComments() {
        //Method will always return a list, may be empty
        List<Comment> list = new ArrayList<>();
        // A new list is built on each call, so edits made by the caller never reach thread.
        if (this.thread != null)
            for (ApiComment apiComment : this.thread)
                list.add(apiComment);

        return list;
    }

    @Override
    public boolean hasLess() {
        return this.has_less;
    }

    @Override
    public boolean hasMore() {
        return this.has_more;
    }

    @Override
    @Nullable
    public int nextOffset() {
        // Returns the stored int as is, which is 0 when no value was set.
        return this.next_offset;
    }

    @Override
    @Nullable
    public int previousOffset() {
        // Returns the stored int as is, which is 0 when no value was set.
        return this.prev_offset;
    }
}
