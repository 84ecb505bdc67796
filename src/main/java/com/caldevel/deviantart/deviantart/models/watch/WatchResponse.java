package com.caldevel.deviantart.deviantart.models.watch;

/**
 * isSuccess reports whether the watch request went through.
 */
public interface WatchResponse {
    boolean isSuccess();
}
