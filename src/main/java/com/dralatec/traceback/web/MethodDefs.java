/*
 * Obtains a new method-definition builder from the connector's agent.
 */
package com.dralatec.traceback.web;

public final class MethodDefs extends BridgeHelper {
    public static MethodDefinition.Builder create(Connector connector) {
        return connector.getAgent().createMethodDefBuilder();
    }
}
