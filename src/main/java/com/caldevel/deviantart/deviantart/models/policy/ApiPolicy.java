/*
 * Holds a policy text as HTML and can also return it with the markup stripped.
 */
package com.caldevel.deviantart.deviantart.models.policy;

import android.text.Html;

public class ApiPolicy implements Policy
{
    String text;

    @Override
    public String getHtmlText()
    {
        return text;
    }

    @Override
    public String getStringText()
    {
        return Html.fromHtml(text).toString();
    }
}
