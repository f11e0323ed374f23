/*
 * Callback interface for store results; purchases and consumptions report product id, order id and
 * signed data, and price lookups report a currency code and price.
 */
package com.selmelia.mengine.lib.billing;

/**
 * Receives the store's answers for the game: finished purchases and consumptions, and the price
 * of each product.
 */
public interface MBillingListener {
    void onPurchaseFinish(String productID, String orderID, String signedData);

    void onConsumeFinish(String productID, String orderID, String signedData);

    void onSkuDetailsResponse(String productID, String currencyCode, double price);
}
