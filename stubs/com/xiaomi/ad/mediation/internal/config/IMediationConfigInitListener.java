package com.xiaomi.ad.mediation.internal.config;

/**
 * Stand-in for the Mimo ad SDK (an ad service, not served here): the answer to init.
 */
public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errCode);
}
