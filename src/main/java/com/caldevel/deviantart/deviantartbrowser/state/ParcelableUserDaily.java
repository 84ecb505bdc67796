/*
 * Keeps the giver, suggester and HTML body of a daily-deviation entry in a form that can pass
 * through a Parcel. Only these three fields are copied and parcelled, and the date and time
 * getters always return null. The Parcel constructor reads the fields back in the same order that
 * writeToParcel writes them.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.caldevel.deviantart.deviantart.models.deviation.UserDaily;
import com.caldevel.deviantart.deviantart.models.user.User;

import java.util.Date;

public class ParcelableUserDaily implements UserDaily, Parcelable {
    ParcelableAuthor giver, suggester;
    String body;
    public static final Creator<ParcelableUserDaily> CREATOR = new ParcelableUserDailyCreator();

    public ParcelableUserDaily(UserDaily userDaily) {
        // A null source leaves all three fields null, so every getter, getBodyText included, then
        // returns null.
        if (userDaily != null) {
            giver = new ParcelableAuthor(userDaily.getGiver());
            suggester = new ParcelableAuthor(userDaily.getSuggester());
            body = userDaily.getBody();
        }
    }

    protected ParcelableUserDaily(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in){
        // The order is giver, suggester, body, as in writeToParcel; reordering one side alone
        // would hand each field another field's data.
        giver = in.readParcelable(ParcelableAuthor.class.getClassLoader());
        suggester = in.readParcelable(ParcelableAuthor.class.getClassLoader());
        body = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getBodyText() {
        // Html.fromHtml strips the markup and leaves the body's plain text; no body gives null.
        return body == null ? null : Html.fromHtml(body).toString();
    }

    /**
     * No date is kept, so this returns null even when the object was copied from a UserDaily that
     * had one.
     */
    @Override
    public Date getDate() {
        return null;
    }

    @Override
    public User getGiver() {
        return giver;
    }

    @Override
    public User getSuggester() {
        return suggester;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(giver, flags);
        dest.writeParcelable(suggester, flags);
        dest.writeString(body);
    }
}
