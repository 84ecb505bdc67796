/*
 * Tells the listener that the client credentials or the authorization code have been renewed.
 */
package com.caldevel.deviantart.deviantart.models;

public interface DeviantArtInitCallback {
    void clientCredentialsRenovated();

    void authCodeRenovated();
}
