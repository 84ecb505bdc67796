/*
 * Callback for one request: either its typed result, a thrown failure, or a numeric response code.
 */
package com.caldevel.deviantart.deviantart.models;

public interface DeviantArtCallback<T> {
    void onResponse(T response);
    void onFailure(Throwable throwable);
    void onResponseCode(int responseCode);
}
