/*
 * Stand-in for the Adjust SDK's configuration (see Adjust): it keeps what it is given.
 */
package com.adjust.sdk;

import android.content.Context;

/**
 * Keeps the context, token, environment, app secret and attribution listener it is given; nothing
 * reads them.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final Context context;
    private final String appToken;
    private final String environment;
    private String secretId;
    private int[] secretInfo;
    private OnAttributionChangedListener onAttributionChangedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setAppSecret(String secretId, int info1, int info2, int info3, int info4) {
        this.secretId = secretId;
        this.secretInfo = new int[] { info1, info2, info3, info4 };
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }
}
