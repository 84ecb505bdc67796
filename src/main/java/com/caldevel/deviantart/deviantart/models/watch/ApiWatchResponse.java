/*
 * Exposes one success flag, which is false until something assigns it.
 */
package com.caldevel.deviantart.deviantart.models.watch;

public class ApiWatchResponse implements WatchResponse {
    boolean success;

    @Override
    public boolean isSuccess() {
        return success;
    }
}
