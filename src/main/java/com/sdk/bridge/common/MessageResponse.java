package com.sdk.bridge.common;

/**
 * The value a called method returned, sent back with the method's name.
 */
public class MessageResponse {
    private final String actionName;
    private final Object result;

    public MessageResponse(String actionName, Object result) {
        this.actionName = actionName;
        this.result = result;
    }
}
