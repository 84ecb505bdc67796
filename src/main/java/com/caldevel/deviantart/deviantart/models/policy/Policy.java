/*
 * Contract for policy text in HTML and plain-string forms.
 */
package com.caldevel.deviantart.deviantart.models.policy;

public interface Policy
{
    String getHtmlText();

    String getStringText();
}
