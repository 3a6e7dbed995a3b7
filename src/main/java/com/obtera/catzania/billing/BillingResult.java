/*
 * Wraps a store response code so callers can test for success without knowing the numbering.
 */
package com.obtera.catzania.billing;

/**
 * The store's response code for a request; 0 is success.
 */
public class BillingResult {

    int response;

    BillingResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }
}
