/*
 * Returns a response's users as a list of the User interface.
 */
package com.caldevel.deviantart.deviantart.models.user;

import java.util.List;

public interface WhoIsResponse {
    List<User> getUsers();
}
