/*
 * An empty final subclass that inherits BridgeHelper's static argument helpers.
 */
package com.dralatec.traceback.web;

public final class ArgumentHelper extends BridgeHelper {

}
