/*
 * Browse page parameters: the defaults plus a time range and a search query.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.browse;

import com.caldevel.deviantart.deviantartbrowser.sections.DefaultParams;

public interface BrowseParams extends DefaultParams {
    String getTimeRange();
    String getQuery();
}
