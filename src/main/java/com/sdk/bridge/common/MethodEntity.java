package com.sdk.bridge.common;

import java.util.ArrayList;
import java.util.List;

/**
 * One call across the script bridge: the method name and its string arguments (JSON via Gson).
 */
public class MethodEntity {
    private String actionName;
    private List<String> args = new ArrayList<>();

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public List<String> getArgs() {
        return args == null ? new ArrayList<>() : args;
    }

    public void setArgs(List<String> args) {
        this.args = args;
    }
}
