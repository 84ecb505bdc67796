/*
 * Exposes one watching flag, which is false until something assigns it.
 */
package com.caldevel.deviantart.deviantart.models.watch;

public class ApiWatching implements Watching {
    boolean watching;

    @Override
    public boolean isWatching() {
        return watching;
    }
}
