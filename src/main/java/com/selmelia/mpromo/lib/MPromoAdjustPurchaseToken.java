/*
 * Describes one Adjust event that MPromo.logPurchase may send. The setters return this, so a token
 * can be configured in one chain. logPurchase asks matches once per purchase, and withRevenue and
 * withOrderId choose what the event carries.
 */
package com.selmelia.mpromo.lib;

/**
 * An attribution event token that MPromo sends for a purchase whose verification ends in the
 * token's state and, when a product-name filter is set, whose product id contains the filter.
 */
public class MPromoAdjustPurchaseToken {
    final String token;
    /**
     * When left null, it matches no purchase, since logPurchase always passes a state.
     */
    MPromoAdjustVerificationState verificationState = null;
    String productNameFilter = null;
    boolean withRevenue = false;
    boolean withOrderId = false;

    public MPromoAdjustPurchaseToken(String token) {
        this.token = token;
    }

    public MPromoAdjustPurchaseToken setVerificationState(MPromoAdjustVerificationState verificationState) {
        this.verificationState = verificationState;
        return this;
    }

    public MPromoAdjustPurchaseToken setProductNameFilter(String productNameFilter) {
        this.productNameFilter = productNameFilter;
        return this;
    }

    /**
     * The event carries the product's price and currency, as given by setProductDetails.
     */
    public MPromoAdjustPurchaseToken setWithRevenue(boolean withRevenue) {
        this.withRevenue = withRevenue;
        return this;
    }

    public MPromoAdjustPurchaseToken setWithOrderId(boolean withOrderId) {
        this.withOrderId = withOrderId;
        return this;
    }

    /**
     * Example: with filter "gems" and state Verified, a verified purchase of "pack_gems_10"
     * matches and a failed one does not. The filter is a case-sensitive substring test.
     */
    boolean matches(String productId, MPromoAdjustVerificationState state) {
        return verificationState == state
                && (productNameFilter == null || productId.contains(productNameFilter));
    }
}
