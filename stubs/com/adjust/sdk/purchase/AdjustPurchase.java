/*
 * Stand-in for Adjust's purchase verification, a purchase check whose server can't be reached
 * here: it answers NOT_VERIFIED for every purchase. Only a test's own call may set another answer.
 */
package com.adjust.sdk.purchase;

public final class AdjustPurchase {

    public enum VerificationState {
        PASSED,
        FAILED,
        UNKNOWN,
        NOT_VERIFIED
    }

    public interface OnVerificationFinishedListener {
        void onVerificationFinished(VerificationState state);
    }

    private static VerificationState answer = VerificationState.NOT_VERIFIED;

    private AdjustPurchase() {
    }

    public static void verifyPurchase(String productId, String orderId, String signedData,
                                      OnVerificationFinishedListener listener) {
        // All arguments but the listener are ignored; the listener gets the stored answer at once,
        // with no server check.
        listener.onVerificationFinished(answer);
    }
}
