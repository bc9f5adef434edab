package com.eldaria.as_pdd.ailipay2;

import java.util.Map;

/**
 * The answer of a payment as Activity_OrderPay's handler reads it: the status code ("9000" means
 * paid) and the text to verify, taken from the raw result map.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
