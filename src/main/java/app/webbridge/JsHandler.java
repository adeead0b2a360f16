/*
 * A Java-side handler that the bridge runs when the page calls it by registered name.
 */
package app.webbridge;

import java.util.Map;

/**
 * 定义在Java中的处理器
 * @see WebBridge#registerHandler(String, JsHandler)
 */
public interface JsHandler {
    public void handle(Map<String, Object> data, JsCallback callback);
}
