/*
 * Callback through which EndlessScrollListener requests a page by its number.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

public interface OnEndlessScrollListener
{
    void onLoadPage(int page);
}
