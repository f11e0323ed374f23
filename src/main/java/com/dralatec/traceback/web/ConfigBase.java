/*
 * Holds a settings source and a JSON object for subclasses to read; the JSON getter and setter are
 * synchronized on the instance, while the settings accessors are not.
 */
package com.dralatec.traceback.web;

import org.json.JSONObject;

public class ConfigBase {

    private ConfigSource settings;

    private JSONObject json;

    public synchronized void setJson(final JSONObject json) {
        this.json = json;
    }

    public final synchronized JSONObject getJson() {
        return json;
    }

    public final ConfigSource getSettings() {
        return settings;
    }

    public final void setSettings(final ConfigSource settings) {
        this.settings = settings;
    }

}
