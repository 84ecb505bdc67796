package com.caldevel.deviantart.deviantart.models;

/**
 * Most of the API responses contain the same information in the failure responses
 */
@SuppressWarnings("CanBeFinal")
public class ApiError implements DeviantError {

    String error;
    String error_description;
    // Used to know if its an error response or a valid one
    String status;

    @Override
    public String getError() {
        return error;
    }

    @Override
    public String getErrorDescription() {
        return error_description;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public boolean hasExpiredToken() {
        // Matches a substring of the description text; a null description never counts as expired.
        return this.error_description != null && this.error_description.contains("Expired oAuth2 user token");
    }

    @Override
    public boolean isValidResponse() {
        // A null status counts as valid; only the exact text "error" marks a failure.
        return this.status == null || (this.status != null && this.status.compareTo("error") != 0);
    }
}
