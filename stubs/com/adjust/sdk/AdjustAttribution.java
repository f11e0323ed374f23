/*
 * Stand-in for the Adjust SDK's attribution of the install (see Adjust).
 */
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerName;
    public String network;
    public String campaign;
    public String adid;
}
