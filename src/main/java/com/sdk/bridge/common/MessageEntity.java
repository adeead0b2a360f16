package com.sdk.bridge.common;

/**
 * One message between the app and the script side (JSON through Gson): a call carries data and,
 * when it wants a reply, a callbackId; a reply carries the callbackId it answers as responseId.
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
