/*
 * Token contract extended with a refresh token and a scope.
 */
package com.caldevel.deviantart.deviantart.models.token;

public interface AuthToken extends Token
{
    String getRefreshToken();

    String getScope();

}
