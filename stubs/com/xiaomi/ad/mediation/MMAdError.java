package com.xiaomi.ad.mediation;

/**
 * Stand-in for the Mimo ad SDK (an ad service, not served here): an error with its code and message.
 */
public class MMAdError {
    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
