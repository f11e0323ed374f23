/*
 * The four outcomes each purchase verification result is mapped to by MPromo, with NotVerified
 * taking any unnamed result.
 */
package com.selmelia.mpromo.lib;

/**
 * What the purchase verification answered for a purchase.
 */
public enum MPromoAdjustVerificationState {
    Verified,
    Failed,
    Unknown,
    NotVerified
}
