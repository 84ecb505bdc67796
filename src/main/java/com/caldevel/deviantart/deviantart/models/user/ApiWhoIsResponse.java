/*
 * Exposes a list of ApiUser results as a list of the User interface.
 */
package com.caldevel.deviantart.deviantart.models.user;

import java.util.ArrayList;
import java.util.List;

public class ApiWhoIsResponse implements WhoIsResponse {
    List<ApiUser> results;

    /**
     * Builds a new list on each call, so callers can change it without touching results; results
     * must be non-null or the loop throws.
     */
    public List<User> getUsers() {
        List<User> list = new ArrayList<>();

        for(ApiUser user : results) {
            list.add(user);
        }

        return list;
    }
}
