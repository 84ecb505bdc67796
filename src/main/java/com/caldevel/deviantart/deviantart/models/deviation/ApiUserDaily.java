package com.caldevel.deviantart.deviantart.models.deviation;

import android.text.Html;

import com.caldevel.deviantart.deviantart.models.user.ApiUser;
import com.caldevel.deviantart.deviantart.models.user.User;

import java.util.Date;

public class ApiUserDaily implements UserDaily {
    String time;
    String body; //Html
    ApiUser giver;
    ApiUser suggester;

    /**
     * With a null source, body and time stay null.
     */
    public ApiUserDaily(UserDaily daily) {
        if (daily != null) {
            this.body = daily.getBody();
            this.time = daily.getTime();
            this.giver = new ApiUser(daily.getGiver());
            this.suggester = new ApiUser(daily.getSuggester());
        }
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getBodyText() {
        // Parses the HTML body on every call and returns only its plain text.
        return Html.fromHtml(body).toString();
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public Date getDate() {
        // Uses the deprecated Date(String) parser, which throws IllegalArgumentException when time
        // is null or in a format it cannot read.
        return new Date(time);
    }

    @Override
    public User getGiver() {
        return giver;
    }

    @Override
    public User getSuggester() {
        return suggester;
    }
}
