/*
 * Common error fields and checks shared by response models, such as Deviation.
 */
package com.caldevel.deviantart.deviantart.models;

public interface DeviantError {
    String getError();
    String getErrorDescription();
    String getStatus();
    boolean hasExpiredToken();
    boolean isValidResponse();
}
