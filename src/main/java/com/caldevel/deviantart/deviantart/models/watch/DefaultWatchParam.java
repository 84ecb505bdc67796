/*
 * A WatchParam whose constructor sets all eight flags to true, so each bracketed watch key
 * serializes as true instead of the default false.
 */
package com.caldevel.deviantart.deviantart.models.watch;

@Deprecated
public class DefaultWatchParam extends WatchParam {

    public DefaultWatchParam() {
        super();
        setFriend(true);
        setDeviations(true);
        setJournals(true);
        setForumThreads(true);
        setCritiques(true);
        setScraps(true);
        setActivity(true);
        setCollections(true);
    }
}
