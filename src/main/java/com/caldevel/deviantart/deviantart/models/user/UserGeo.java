/*
 * Read access to a user's country, country id and time zone.
 */
package com.caldevel.deviantart.deviantart.models.user;

public interface UserGeo {
    String getCountry();

    int getCountryId();

    String getTimeZone();
}
