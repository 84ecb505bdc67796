package com.caldevel.deviantart.deviantart.models.deviation;

import android.text.Html;

import com.caldevel.deviantart.deviantart.models.user.ApiUser;
import com.caldevel.deviantart.deviantart.models.user.User;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        // Parses the HTML body on every call and returns only its plain text, or null without one.
        return body == null ? null : Html.fromHtml(body).toString();
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public Date getDate() {
        // Reads the API's ISO-8601 time, such as 2015-06-05T12:34:56-0700. A null or unreadable
        // time gives null.
        return time == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH)
                .parse(time, new ParsePosition(0));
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
