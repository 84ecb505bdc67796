/*
 * Contract for a token's value, type, expiry, status and validity.
 */
package com.caldevel.deviantart.deviantart.models.token;

public interface Token
{
    String getAccessToken();

    int getExpireTime();

    String getStatus();

    String getTokenType();

    boolean isValid();
}
