// Stand-in for the client of Google's in-app billing service, which can't be had here.
package com.caldevel.deviantart.deviantartbrowser.store.util;

/**
 * Stand-in for the billing helper's result: a response code of the billing service. Part of the
 * billing stand-in, see IabHelper.
 */
public class IabResult {
    final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public int getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
