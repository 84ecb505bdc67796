/*
 * Describes one tag on a deviation: its name, a sponsored flag and a sponsor string, each returned
 * as stored.
 */
package com.caldevel.deviantart.deviantart.models.deviation.metadata;

public class ApiTag implements Tag
{
    String sponsor;
    boolean sponsored;
    String tag_name;

    @Override
    public String getSponsor()
    {
        return sponsor;
    }

    @Override
    public String getTagName()
    {
        return tag_name;
    }

    @Override
    public boolean isSponsored()
    {
        return sponsored;
    }
}
