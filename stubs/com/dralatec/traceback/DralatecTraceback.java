/*
 * Stand-in for the core of the Dralatec Traceback SDK, which is not here: it keeps the
 * application and the API key it is started with.
 */
package com.dralatec.traceback;

import android.app.Application;

public final class DralatecTraceback {
    private static final DralatecTraceback instance = new DralatecTraceback();
    private Application application;
    private String apiKey;

    private DralatecTraceback() {
    }

    public static DralatecTraceback getInstance() {
        return instance;
    }

    public void initialize(Application application, String apiKey) {
        this.application = application;
        this.apiKey = apiKey;
    }
}
