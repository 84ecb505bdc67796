/*
 * Contract for a preview's author, seed and two related-deviation lists. ApiPreview never returns
 * null for either list.
 */
package com.caldevel.deviantart.deviantart.models.preview;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.user.User;

import java.util.List;

public interface Preview
{
    User getAuthor();

    List<Deviation> getMoreFromArtist();

    List<Deviation> getMoreLikeThis();

    String getSeed();
}
