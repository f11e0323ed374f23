/*
 * Singleton that forwards game purchases and attribution to analytics. initialize builds the
 * Adjust configuration from MPromoConfig, bridges attribution changes to the config's listener and
 * stores the config; before that, resume, pause and logPurchase do nothing. setProductDetails
 * fills a price table that logPurchase reads to attach revenue. That revenue goes to the Adjust
 * events of matching purchase tokens once verification answers, and to a Firebase purchase event
 * sent straight away.
 */
package com.selmelia.mpromo.lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.purchase.AdjustPurchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's promotion library: install attribution and purchase events through the Adjust SDK,
 * and purchases through Firebase analytics. The activity's lifecycle reaches it from the start;
 * it acts once initialize has run.
 */
public class MPromo {
    private static MPromo instance = null;

    /**
     * Null until initialize finishes; it is the flag the lifecycle and purchase methods check.
     */
    private MPromoConfig config = null;
    /**
     * Stays null unless the config enabled Firebase analytics, and null turns the Firebase event
     * in logPurchase off.
     */
    private FirebaseAnalytics firebaseAnalytics = null;
    /**
     * The price and currency of each product, from setProductDetails.
     */
    private final Map<String, ProductDetails> productDetails = new HashMap<>();

    private static class ProductDetails {
        final double price;
        final String currencyCode;

        ProductDetails(double price, String currencyCode) {
            this.price = price;
            this.currencyCode = currencyCode;
        }
    }

    public static synchronized MPromo getInstance() {
        if (instance == null) {
            instance = new MPromo();
        }
        return instance;
    }

    private MPromo() {
    }

    public void initialize(Application application, MPromoConfig config) {
        AdjustConfig adjustConfig = new AdjustConfig(application, config.adjustToken,
                config.developerMode ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);
        // The secret is set only when setAdjustSecurityInfo gave an id; that same call filled the
        // four ints read here.
        if (config.adjustSecretId != null) {
            int[] info = config.adjustSecurityInfo;
            adjustConfig.setAppSecret(config.adjustSecretId, info[0], info[1], info[2], info[3]);
        }
        // The lambda reads the listener from config each time attribution changes; with no
        // listener set, the change is dropped.
        adjustConfig.setOnAttributionChangedListener(attribution -> {
            if (config.attributionChangedListener != null) {
                // Copies four attribution fields under fixed keys; a field the SDK leaves null
                // goes into the map as a null value.
                Map<String, String> attributes = new HashMap<>();
                attributes.put("trackerName", attribution.trackerName);
                attributes.put("network", attribution.network);
                attributes.put("campaign", attribution.campaign);
                attributes.put("adid", attribution.adid);
                config.attributionChangedListener.onAttributionChanged(attributes);
            }
        });
        // config is stored only after the SDK starts, so lifecycle calls that arrive earlier skip
        // the SDK.
        Adjust.onCreate(adjustConfig);

        if (config.firebaseAnalytics) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(application);
        }
        // Assigned last, since the other methods treat a non-null config as fully set up.
        this.config = config;
    }

    // The attribution SDK follows the session by resume and pause alone: creation, start, stop
    // and destruction need nothing of it.
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
        // Ignored before initialize, so an activity resumed before initialize reaches the SDK only
        // at its next resume.
        if (config != null) {
            Adjust.onResume();
        }
    }

    public void onPause(Activity activity) {
        if (config != null) {
            Adjust.onPause();
        }
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void setProductDetails(String productId, String currencyCode, double price) {
        // A second call for the same product replaces its price and currency; purchases logged
        // before any call carry no revenue.
        productDetails.put(productId, new ProductDetails(price, currencyCode));
    }

    /**
     * Verifies the purchase, then sends every purchase token whose state is the verification's
     * answer and whose filter, when set, is in the product id.
     */
    public void logPurchase(String productId, String orderId, String signedData) {
        if (config == null) {
            // Purchases made before initialize are dropped, not queued.
            return;
        }
        // Read before verification starts, so the callback uses the price known at purchase time,
        // or none.
        ProductDetails details = productDetails.get(productId);

        // The tokens are sent from this callback; the Firebase event below does not depend on it.
        AdjustPurchase.verifyPurchase(productId, orderId, signedData, state -> {
            MPromoAdjustVerificationState verification;
            // Example: PASSED becomes Verified, so only tokens set to Verified match; any result
            // other than the three named becomes NotVerified.
            switch (state) {
                case PASSED:
                    verification = MPromoAdjustVerificationState.Verified;
                    break;
                case FAILED:
                    verification = MPromoAdjustVerificationState.Failed;
                    break;
                case UNKNOWN:
                    verification = MPromoAdjustVerificationState.Unknown;
                    break;
                default:
                    verification = MPromoAdjustVerificationState.NotVerified;
                    break;
            }
            // Every matching token sends its own event, in list order. A token with no
            // verification state never matches, because the state passed here is never null.
            for (MPromoAdjustPurchaseToken token : config.adjustPurchaseTokens) {
                if (!token.matches(productId, verification)) {
                    continue;
                }
                AdjustEvent event = new AdjustEvent(token.token);
                // Revenue needs both the token's flag and a price from setProductDetails;
                // otherwise the event is sent without revenue.
                if (token.withRevenue && details != null) {
                    event.setRevenue(details.price, details.currencyCode);
                }
                if (token.withOrderId) {
                    event.setOrderId(orderId);
                }
                Adjust.trackEvent(event);
            }
        });

        // Sent for every purchase whatever verification answers; value and currency are added only
        // when the product's details are known.
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
            params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId);
            if (details != null) {
                params.putDouble(FirebaseAnalytics.Param.VALUE, details.price);
                params.putString(FirebaseAnalytics.Param.CURRENCY, details.currencyCode);
            }
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
        }
    }
}
