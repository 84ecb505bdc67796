/*
 * Details of a daily deviation: the HTML body and its plain text, the raw and parsed time, and the
 * giver and the suggester.
 */
package com.caldevel.deviantart.deviantart.models.deviation;

import com.caldevel.deviantart.deviantart.models.user.User;

import java.util.Date;

public interface UserDaily {
    String getBody();

    String getBodyText();

    String getTime();

    Date getDate();

    User getGiver();

    User getSuggester();
}
