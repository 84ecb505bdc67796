/*
 * Contract for a logout outcome, reduced to one success flag.
 */
package com.caldevel.deviantart.deviantart.models.logout;

public interface Logout
{
    boolean isLogoutSuccessful();

}
