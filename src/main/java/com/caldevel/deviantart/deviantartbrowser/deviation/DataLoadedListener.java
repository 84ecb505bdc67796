/*
 * Single no-argument callback for signalling that data has finished loading.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

public interface DataLoadedListener {
    void onDataLoaded();
}
