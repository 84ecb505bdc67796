/*
 * Copies a UserGeo's country, numeric country id and time zone into its own fields; with a null
 * source the strings stay null and countryid is 0.
 */
package com.caldevel.deviantart.deviantart.models.user;

public class ApiUserGeo implements UserGeo {
    String country;
    int countryid;
    String timezone;

    public ApiUserGeo(UserGeo geo) {
        if (geo != null) {
            country = geo.getCountry();
            countryid = geo.getCountryId();
            timezone = geo.getTimeZone();
        }
    }

    public String getCountry() {
        return country;
    }

    public int getCountryId() {
        return countryid;
    }

    public String getTimeZone() {
        return timezone;
    }
}
