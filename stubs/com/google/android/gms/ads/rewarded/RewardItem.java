/*
 * Stand-in for the reward of an AdMob rewarded ad (see RewardedAd); the game reads nothing of it.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
