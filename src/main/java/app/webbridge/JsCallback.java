package app.webbridge;

import java.util.Map;

/**
 * 可在Java中定义回调，也可以在JS中定义回调，对应不同的调用方法
 * @see WebBridge#call(String, java.util.HashMap, JsCallback)
 * @see ReflectInvoker#invokeMethod(Object, Map, JsCallback)
 */
public interface JsCallback {
    public void call(Map<String, Object> data);
}
