package com.sdk.bridge.common;

/**
 * The return value of a bridged method, sent back as the reply's payload.
 */
public class MessageResponse {
    private final String actionName;
    private final Object result;

    public MessageResponse(String actionName, Object result) {
        this.actionName = actionName;
        this.result = result;
    }
}
