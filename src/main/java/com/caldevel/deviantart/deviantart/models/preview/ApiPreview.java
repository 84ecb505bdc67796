/*
 * Groups a deviation preview's author and seed string with two deviation lists, more_from_artist
 * and more_from_da. These lists are exposed as getMoreFromArtist and getMoreLikeThis.
 */
package com.caldevel.deviantart.deviantart.models.preview;

import com.caldevel.deviantart.deviantart.models.deviation.ApiDeviation;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.user.ApiUser;
import com.caldevel.deviantart.deviantart.models.user.User;

import java.util.ArrayList;
import java.util.List;

public class ApiPreview implements Preview
{
    ApiUser author;
    List<ApiDeviation> more_from_artist;
    List<ApiDeviation> more_from_da;

    String seed;

    @Override
    public User getAuthor()
    {
        return author;
    }

    @Override
    public List<Deviation> getMoreFromArtist()
    {
        // A null field gives an empty list. Otherwise the elements are copied into a new list, so
        // the caller owns what it receives and can change it without touching the field.
        List<Deviation> list;
        if(more_from_artist == null) list = new ArrayList<>();
        else
        {
            list = new ArrayList<>();
            for(ApiDeviation mdev : more_from_artist) list.add(mdev);
        }
        return list;
    }

    @Override
    public List<Deviation> getMoreLikeThis()
    {
        List<Deviation> list;
        // Follows the same null rule as getMoreFromArtist, but reads more_from_da.
        if(more_from_da == null) list = new ArrayList<>();
        else
        {
            list = new ArrayList<>();
            for(ApiDeviation mdev : more_from_da) list.add(mdev);
        }
        return list;
    }

    @Override
    public String getSeed()
    {
        return seed;
    }
}
