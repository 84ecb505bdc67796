/*
 * Copies a UserDetails into its own fields; a null source leaves sex and joindate null and age 0.
 */
package com.caldevel.deviantart.deviantart.models.user;

import android.support.annotation.Nullable;

public class ApiUserDetails implements UserDetails {
    String sex;
    int age;
    String joindate;

    public ApiUserDetails(UserDetails details) {
        if (details != null) {
            sex = details.getSex();
            // age is a primitive int, so a missing value reads as 0 rather than null.
            age = details.getAge();
            joindate = details.getJoinDate();
        }
    }

    @Nullable
    public int getAge() {
        return age;
    }

    public String getJoinDate() {
        return joindate;
    }

    @Nullable
    public String getSex() {
        return sex;
    }
}
