// Stand-in for the Huawei HMS SDK: ConnectionResult, why connecting to HMS failed.
package com.huawei.hms.api;

public class ConnectionResult {
    /** HMS is not on this device */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
