/*
 * Contract for one deviation's metadata. In ApiMetadata, getDescriptionText strips the HTML that
 * getDescription returns.
 */
package com.caldevel.deviantart.deviantart.models.deviation.metadata;

import java.util.List;

public interface Metadata
{
    String getDescription();

    String getDescriptionText();

    String getLicense();

    Stats getStats();

    List<Tag> getTags();

    String getTitle();
}
