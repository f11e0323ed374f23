/*
 * Stand-in for AdMob's own mediation adapter (see MobileAds): the key of its request extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
