/*
 * Splits an Alipay pay result string on semicolons and keeps the resultStatus, result and memo
 * values. An empty input, or a key that is absent, leaves its field null.
 */
package com.ralvevo.haoqiu.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: PayTask.pay 返回的字符串，形如
 * resultStatus={9000};memo={...};result={...}。resultStatus 9000 表示支付成功。
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested before result, since "resultStatus" also starts with
            // "result" and would otherwise fill result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    /** key={value} 中的 value */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // Returns an empty string when the prefix is missing or no closing brace follows it.
        // Example: "memo={abc}" gives start 0 and end 9, and the substring from 6 to 9 is "abc".
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
