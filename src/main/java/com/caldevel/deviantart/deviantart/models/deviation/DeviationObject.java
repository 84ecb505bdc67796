/*
 * Describes one rendition of a deviation's media by its source, size and transparency.
 */
package com.caldevel.deviantart.deviantart.models.deviation;

public interface DeviationObject {

    String getSrc();

    int getHeight();

    int getWidth();

    boolean isTransparent();
}
