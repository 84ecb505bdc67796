/*
 * Contract for a status check: the raw status plus a validity verdict.
 */
package com.caldevel.deviantart.deviantart.models.placebo;

public interface Placebo
{
    String getStatus();

    boolean isValid();
}
