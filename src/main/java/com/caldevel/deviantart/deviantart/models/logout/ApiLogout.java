/*
 * Reports whether a logout succeeded, taken straight from the stored success flag.
 */
package com.caldevel.deviantart.deviantart.models.logout;

public class ApiLogout implements Logout
{
    boolean success;

    @Override
    public boolean isLogoutSuccessful()
    {
        return success;
    }
}
