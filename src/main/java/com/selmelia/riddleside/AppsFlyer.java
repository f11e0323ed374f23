/*
 * Connects native code to the AppsFlyer SDK. A lazily created singleton registers itself with
 * native code when it is constructed. initialize then starts the SDK once, with a listener that
 * resolves the install's media source and passes it back to native code. The event and token
 * methods forward to the SDK only after initialization has succeeded, and they use the context
 * stored at that point.
 */
package com.selmelia.riddleside;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyer {
    private static final String TAG = "AppsFlyerActivity";

    /**
     * Only a successful initialize sets this flag. It gates each SDK call below, so nothing
     * reaches the SDK before init, and initialize cannot start the SDK twice.
     */
    private boolean initialized = false;
    private Context mContext = null;

    private static AppsFlyer instance;
    public static synchronized AppsFlyer getInstance() {
        if (instance == null) {
            instance = new AppsFlyer();
        }
        return instance;
    }

    private AppsFlyer() {
        // Hands this instance to native code at construction, so native code holds the reference
        // before any initialize call.
        nativeAppsFlyerInit(this);
    }

    public static native void nativeAppsFlyerInit(AppsFlyer appsflyer);
    private static native void nativeAppsFlyerReferrerCallback(String mediaSource);

    /**
     * Returns true only on the first call made with subscribersCheckDely true. A later call, or a
     * call with the flag false, leaves the SDK untouched and returns false.
     */
    public boolean initialize(Activity activity, Context context, String devKey, boolean subscribersCheckDely)
    {
        if(!initialized && subscribersCheckDely)
        {
            AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData)
                {
                    // Used when no media_source key is present. A value of "" or "None" also falls
                    // back to it, while any other value is passed on as its toString.
                    String mediaSource = "Organic";
                    for (String attrName : conversionData.keySet())
                    {
                        Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                        if(attrName.contentEquals("media_source"))
                        {
                            mediaSource = conversionData.get(attrName).toString();

                            if(mediaSource.isEmpty() || mediaSource.contentEquals("None"))
                            {
                                mediaSource = "Organic";
                            }
                        }
                    }
                    // Invoked once for each successful conversion callback, with the resolved
                    // source, after all attributes have been logged.
                    AppsFlyer.nativeAppsFlyerReferrerCallback(mediaSource);
                }

                @Override
                public void onConversionDataFail(String errorMessage)
                {
                    Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> attributionData)
                {
                    for (String attrName : attributionData.keySet())
                    {
                        Log.d(TAG, "onAppOpen_attribute: " + attrName + " = " + attributionData.get(attrName));
                    }
                }

                @Override
                public void onAttributionFailure(String errorMessage)
                {
                    Log.d(TAG, "error onAttributionFailure : " + errorMessage);
                }
            };

            // The SDK is initialized with the listener before tracking starts on the activity.
            AppsFlyerLib.getInstance().init(devKey, conversionDataListener, context);
            AppsFlyerLib.getInstance().startTracking(activity);

            // The context is kept for the event and token calls, which run after initialization.
            mContext = context;
            initialized = true;

            return true;
        }

        return false;
    }

    public void setDevMode( boolean isDevMode )
    {
        if(initialized)
        {
            AppsFlyerLib.getInstance().setDebugLog(isDevMode);
        }
    }

    public void onDestroy()
    {
        nativeAppsFlyerDestroy();
    }

    public static native void nativeAppsFlyerDestroy();

    /*************************************************************/
    /******************** Events *********************************/
    /*************************************************************/

    private void appsFlyerEvent(String eventName)
    {
        if(initialized)
        {
            // An empty map sends the event with no parameters.
            Map<String, Object> eventValue = new HashMap<String, Object>();
            AppsFlyerLib.getInstance().trackEvent(mContext, eventName, eventValue);
        }
    }

    private void appsFlyerLevelAchievedEvent(int level)
    {
        if(initialized)
        {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            // The level is boxed as an Integer under the SDK's standard level key.
            eventValue.put(AFInAppEventParameterName.LEVEL, level);
            AppsFlyerLib.getInstance().trackEvent(mContext, AFInAppEventType.LEVEL_ACHIEVED, eventValue);
        }
    }

    private void appsFlyerCaseAchievedEvent(int level)
    {
        if(initialized)
        {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            // Uses a custom event name and key rather than SDK constants, so reports see it as
            // "af_case" with field "af_case_achieved".
            eventValue.put("af_case_achieved", level);
            AppsFlyerLib.getInstance().trackEvent(mContext, "af_case", eventValue);
        }
    }

    private void appsFlyerPurchaseEvent(String currency, String contentType, String contentId, String myId, float price)
    {
        if(initialized)
        {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            // The float price is reported as revenue in the given currency, and myId goes under
            // "af_uid".
            eventValue.put(AFInAppEventParameterName.REVENUE, price);
            eventValue.put(AFInAppEventParameterName.CURRENCY, currency);
            eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, contentType);
            eventValue.put(AFInAppEventParameterName.CONTENT_ID, contentId);
            eventValue.put("af_uid", myId);
            AppsFlyerLib.getInstance().trackEvent(mContext, AFInAppEventType.PURCHASE, eventValue);
        }
    }

    public void setUninstallToken(String senderId)
    {
        if(initialized)
        {
            // senderId is passed to the SDK as the server uninstall token.
            AppsFlyerLib.getInstance().updateServerUninstallToken(mContext, senderId);
        }
    }
}
