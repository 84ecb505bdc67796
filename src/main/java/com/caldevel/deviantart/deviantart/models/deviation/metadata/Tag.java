/*
 * Contract for a tag's name, sponsored flag and sponsor.
 */
package com.caldevel.deviantart.deviantart.models.deviation.metadata;

public interface Tag
{
    String getSponsor();

    String getTagName();

    boolean isSponsored();
}
