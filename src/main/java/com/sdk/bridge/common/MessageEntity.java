package com.sdk.bridge.common;

/**
 * The envelope of a bridge message: a call carries callbackId when it wants a reply, a reply
 * carries the caller's id as responseId; data is the Base64 payload.
 */
public class MessageEntity {
    private String callbackId;
    private String responseId;
    private String data;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
