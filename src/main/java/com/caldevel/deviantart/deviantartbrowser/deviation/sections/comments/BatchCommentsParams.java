/*
 * Describes one page of a deviation's comments by deviation id, page size and offset.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments;

public interface BatchCommentsParams {
    String getDeviationId();
    int getLimit();
    int getOffset();
}
