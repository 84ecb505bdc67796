/*
 * Extends the basic token with a refresh token and a scope. It keeps ApiToken's access token,
 * expiry, status and isValid check.
 */
package com.caldevel.deviantart.deviantart.models.token;

public class ApiAuthToken extends ApiToken implements AuthToken
{
    String refresh_token;
    String scope;

    @Override
    public String getRefreshToken()
    {
        return refresh_token;
    }

    @Override
    public String getScope()
    {
        return scope;
    }
}
