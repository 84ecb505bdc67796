/*
 * Read access to a user's sex, age and join date.
 */
package com.caldevel.deviantart.deviantart.models.user;

import android.support.annotation.Nullable;

public interface UserDetails {
    @Nullable
    String getSex();

    @Nullable
    int getAge();

    String getJoinDate();
}
