/*
 * Describes one rendition of a deviation's media: its source, height, width and transparency flag.
 */
package com.caldevel.deviantart.deviantart.models.deviation;

public class ApiDeviationObject implements DeviationObject {
    String src;
    int height;
    int width;
    boolean transparency;

    /**
     * Copies all four values from any DeviationObject. With null, src stays null, height and width
     * stay 0 and transparency stays false, so the object exists but points nowhere.
     */
    public ApiDeviationObject(DeviationObject object) {
        if (object != null) {
            this.src = object.getSrc();
            this.height = object.getHeight();
            this.width = object.getWidth();
            this.transparency = object.isTransparent();
        }
    }

    @Override
    public String getSrc() {
        return this.src;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public boolean isTransparent() {
        return this.transparency;
    }
}
