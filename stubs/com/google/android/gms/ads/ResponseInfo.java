/*
 * Stand-in for AdMob's response details (see MobileAds): the adapter that served the ad and what
 * each adapter that was asked answered.
 */
package com.google.android.gms.ads;

import java.util.List;

public class ResponseInfo {
    private final String mediationAdapterClassName;
    private final List<String> adapterResponses;

    public ResponseInfo(String mediationAdapterClassName, List<String> adapterResponses) {
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.adapterResponses = adapterResponses;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    public List<String> getAdapterResponses() {
        return adapterResponses;
    }
}
