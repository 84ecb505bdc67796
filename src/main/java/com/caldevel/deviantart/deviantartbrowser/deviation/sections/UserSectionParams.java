/*
 * Lists the values a section page needs: seed id, category, result limit and mature flag.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections;

public interface UserSectionParams {
    String getCategory();
    int getLimit();
    String getSeed();
    boolean showMature();
}
