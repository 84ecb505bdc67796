/*
 * Holds a status string. isValid accepts the status when it equals "success", ignoring case.
 */
package com.caldevel.deviantart.deviantart.models.placebo;

public class ApiPlacebo implements Placebo
{
    String status;

    @Override
    public String getStatus()
    {
        return status;
    }

    @Override
    public boolean isValid()
    {
        // "Success" passes this check, while "ok" does not.
        return status.toLowerCase().compareTo("success") == 0;
    }
}
