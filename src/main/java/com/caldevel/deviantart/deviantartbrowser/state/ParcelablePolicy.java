/*
 * Keeps a policy's HTML text in one string that goes to a Parcel and back, and derives the visible
 * text from it on demand with Html.fromHtml.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.caldevel.deviantart.deviantart.models.policy.Policy;

/**
 * A Parcelable copy of a policy's HTML text.
 */
public class ParcelablePolicy implements Policy, Parcelable {
    String text;
    public static final Creator<ParcelablePolicy> CREATOR = new ParcelablePolicyCreator();

    /**
     * A null policy leaves the text null.
     */
    public ParcelablePolicy(Policy policy) {
        if (policy != null) {
            text = policy.getHtmlText();
        }
    }

    protected ParcelablePolicy(Parcel in) {
        // Only one string is written, so it is read here directly with no separate readFromParcel.
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getHtmlText() {
        return text;
    }

    @Override
    public String getStringText() {
        // Html.fromHtml removes the markup and leaves the visible text.
        return Html.fromHtml(text).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The HTML is the only value written; getStringText works it out again after a read.
        dest.writeString(text);
    }
}
