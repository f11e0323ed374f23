/*
 * Subscribes a script-side handler to an agent through the connector's agent service. The
 * arguments list holds the agent, the handler and an extra list. Each result later delivered to
 * the bound listener goes to the handler's dispatcher, together with the original CallInfo,
 * connector and extra list. invoke runs the same subscription and unwraps its CallResult.
 */
package com.dralatec.traceback.web;

import java.util.List;

public final class Dispatcher extends BridgeHelper {

    public final <T> CallResult<T> dispatch(CallInfo callInfo, Connector connector, List<Object> arguments) {
        Object agent = getArgument(arguments, 0, Object.class);
        ScriptHandler callback = getArgument(arguments, 1, ScriptHandler.class);
        final List listArgument = getListArgument(arguments, 2);
        // With no handler nothing is subscribed, and both dispatch and invoke return null.
        if (callback != null) {
            ResultBinding binding = callback.bind(new ResultListener() {
                @Override
                public final boolean onResult(CallResult result) {
                    // The listener's boolean is whatever the handler's dispatcher returns for this
                    // result.
                    return callback.getDispatcher().handle(result, callInfo, connector, listArgument);
                }
            });
            return connector.getAgent().subscribe(agent, binding);
        }
        return null;
    }

    public final Object invoke(CallInfo callInfo, Connector connector, List<Object> list) {
        CallResult dispatch = dispatch(callInfo, connector, list);
        if (dispatch != null) {
            return dispatch.getValue();
        }
        return null;
    }
}
