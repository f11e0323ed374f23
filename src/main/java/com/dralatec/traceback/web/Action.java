/*
 * Declares a callback with no arguments or result, run through execute().
 */
package com.dralatec.traceback.web;

public interface Action {
    void execute();
}
