/*
 * Carries eight boolean watch options, each mapped by Gson's SerializedName to a key of the form
 * watch[name], with plain getters and setters. A new instance starts with every flag false, so
 * callers must set each option they want on.
 */
package com.caldevel.deviantart.deviantart.models.watch;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class WatchParam {
   /**
    * The bracketed names replace the field names when Gson serializes or deserializes, so
    * forumThreads travels as watch[forum_threads]; changing a string here changes the key used on
    * the wire.
    */
   @SerializedName("watch[friend]") private boolean friend;

    @SerializedName("watch[deviations]") private boolean deviations;

    @SerializedName("watch[journals]") private boolean journals;

    @SerializedName("watch[forum_threads]") private boolean forumThreads;

    @SerializedName("watch[critiques]") private boolean critiques;

    @SerializedName("watch[scraps]") private boolean scraps;

    @SerializedName("watch[activity]") private boolean activity;

    @SerializedName("watch[collections]") private boolean collections;

    public WatchParam() {
    }

    /**
     * Getters use the get prefix rather than is, even though every field is boolean.
     */
    public boolean getActivity() {
        return activity;
    }

    public boolean getCollections() {
        return collections;
    }

    public boolean getCritiques() {
        return critiques;
    }

    public boolean getDeviations() {
        return deviations;
    }

    public boolean getForumThreads() {
        return forumThreads;
    }

    public boolean getFriend() {
        return friend;
    }

    public boolean getJournals() {
        return journals;
    }

    public boolean getScraps() {
        return scraps;
    }

    /**
     * Each setter only stores its value; nothing ties one flag to another.
     */
    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public void setCollections(boolean collections) {
        this.collections = collections;
    }

    public void setCritiques(boolean critiques) {
        this.critiques = critiques;
    }

    public void setDeviations(boolean deviations) {
        this.deviations = deviations;
    }

    public void setForumThreads(boolean forumThreads) {
        this.forumThreads = forumThreads;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setJournals(boolean journals) {
        this.journals = journals;
    }

    public void setScraps(boolean scraps) {
        this.scraps = scraps;
    }
}
