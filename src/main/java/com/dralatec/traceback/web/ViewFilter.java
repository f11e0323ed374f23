/*
 * Declares a predicate deciding whether a given Android View is accepted.
 */
package com.dralatec.traceback.web;

import android.view.View;

public interface ViewFilter {
    public boolean accept(View v);
}
