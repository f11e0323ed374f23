/*
 * Mutable settings read by MPromo.initialize. The constructor fixes sandbox or production, and the
 * setters fill the token, security info, listener, purchase tokens and Firebase switch before the
 * config is passed in. Fields are package-private so MPromo reads them directly, and it reads the
 * listener and token list again on later events.
 */
package com.selmelia.mpromo.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What MPromo starts with: the attribution SDK's app token and secret, its purchase event tokens,
 * the listener of attribution changes, and whether purchases go to Firebase analytics too.
 */
public class MPromoConfig {

    public interface AttributionChangedListener {
        /**
         * @param attribution trackerName, network, campaign and adid
         */
        void onAttributionChanged(Map<String, String> attribution);
    }

    final boolean developerMode;
    String adjustToken = null;
    String adjustSecretId = null;
    /**
     * Four entries in the order given to setAdjustSecurityInfo, passed on to the SDK unchanged.
     */
    int[] adjustSecurityInfo = null;
    AttributionChangedListener attributionChangedListener = null;
    /**
     * Tokens are kept in the order added, which is the order logPurchase sends their events; a
     * token added twice sends twice.
     */
    final List<MPromoAdjustPurchaseToken> adjustPurchaseTokens = new ArrayList<>();
    boolean firebaseAnalytics = false;

    /**
     * @param developerMode the attribution SDK reports to its sandbox instead of production
     */
    public MPromoConfig(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public void setAdjustToken(String adjustToken) {
        this.adjustToken = adjustToken;
    }

    public void setAdjustSecurityInfo(String secretId, int info1, int info2, int info3, int info4) {
        adjustSecretId = secretId;
        // The id and the ints are stored together, so setting the id also provides the array
        // MPromo reads.
        adjustSecurityInfo = new int[] { info1, info2, info3, info4 };
    }

    public void setAttributionChangedListener(AttributionChangedListener listener) {
        attributionChangedListener = listener;
    }

    public void addAdjustPurchaseToken(MPromoAdjustPurchaseToken token) {
        adjustPurchaseTokens.add(token);
    }

    public void enableFirebaseAnalytics() {
        firebaseAnalytics = true;
    }
}
