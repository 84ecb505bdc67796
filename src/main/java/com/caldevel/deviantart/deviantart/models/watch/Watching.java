package com.caldevel.deviantart.deviantart.models.watch;

/**
 * Watch status as a single flag; true means watching.
 */
public interface Watching {
    boolean isWatching();
}
