/*
 * Defines a callback that turns a parameter list into one result object.
 */
package com.dralatec.traceback.web;

import java.util.List;

public interface ResultConverter {
    public Object convert(List<Object> parameters);
}
