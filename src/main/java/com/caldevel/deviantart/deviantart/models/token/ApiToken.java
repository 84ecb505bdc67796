/*
 * Holds an access token with its type, status and expires_in value, and judges validity from the
 * status.
 */
package com.caldevel.deviantart.deviantart.models.token;

public class ApiToken implements Token
{
    String access_token;
    int expires_in;
    String status;
    String token_type;

    @Override
    public String getAccessToken()
    {
        return access_token;
    }

    @Override
    public int getExpireTime()
    {
        return expires_in;
    }

    @Override
    public String getStatus()
    {
        return status;
    }

    @Override
    public String getTokenType()
    {
        return token_type;
    }

    @Override
    public boolean isValid()
    {
        // The null check comes first, so a missing status yields false. Otherwise "Success" and
        // "SUCCESS" both count as valid.
        return status != null && status.toLowerCase().compareTo("success") == 0;
    }
}
