package com.sdk.bridge.common;

import java.util.List;

/**
 * A method call carried in a message's data: the method name and its string arguments.
 */
public class MethodEntity {
    private String actionName;
    private List<String> args;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public List<String> getArgs() {
        return args;
    }

    public void setArgs(List<String> args) {
        this.args = args;
    }
}
