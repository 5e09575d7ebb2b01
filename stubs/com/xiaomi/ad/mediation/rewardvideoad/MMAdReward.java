package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the Mimo ad SDK (an ad service, not served here): the reward that a watched video earns.
 */
public class MMAdReward {
}
