/*
 * Holds one deviation's title, license, stats, tags and description, and offers the description
 * both as stored HTML and as plain text.
 */
package com.caldevel.deviantart.deviantart.models.deviation.metadata;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

public class ApiMetadata implements Metadata
{
    String description;
    String license;
    Stats stats;
    List<ApiTag> tags;
    String title;

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public String getDescriptionText()
    {
        // Html.fromHtml parses the markup and toString drops the styling, so "<b>Hi</b> &amp; bye"
        // becomes "Hi & bye"; the parse runs again on every call.
        return Html.fromHtml(description).toString();

    }

    @Override
    public String getLicense()
    {
        return license;
    }

    @Override
    public Stats getStats()
    {
        return stats;
    }

    @Override
    public List<Tag> getTags()
    {
        // Tags are copied into a fresh List<Tag> on each call, so changing the returned list
        // leaves the field untouched.
        List<Tag> list = new ArrayList<>();
        for (ApiTag tag : tags) list.add(tag);
        return list;
    }

    @Override
    public String getTitle()
    {
        return title;
    }
}
