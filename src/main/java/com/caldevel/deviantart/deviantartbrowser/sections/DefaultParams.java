/*
 * Declares the mature-content flag, page size and category path queries.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

public interface DefaultParams {

    boolean showMature();
    int getLimit();
    String getCategoryPath();

}
