// Stand-in for the in-app billing helper's result: a response code (0 = OK) and a message.
package com.game.billing.util;

public class BillingResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() { return response; }
    public String getMessage() { return message; }
    public boolean isSuccess() { return response == OK; }
    public boolean isFailure() { return !isSuccess(); }

    @Override
    public String toString() { return "BillingResult(" + response + ": " + message + ")"; }
}
