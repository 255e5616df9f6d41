// Stand-in for the Huawei HMS push SDK: TokenResult, the answer to a token request (the token itself goes
// to PushReceiver.onToken).
package com.huawei.hms.support.api.push;

public class TokenResult {
    private final int statusCode;

    public TokenResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
