/*
 * Carries messages between native objects and a script side that is reached through a ScriptBridge
 * listener. For outgoing calls, callScript and sendMessage JSON-encode the payload and Base64 it.
 * They may register a ResponseCallback under a generated id, then hand the message to the
 * listener. In handleMessage, a message with a responseId completes a stored callback; any other
 * is decoded into a MethodEntity and invoked by reflection on the object registered under the same
 * name. A non-empty result is sent back tagged with the caller's callback id, and a
 * MessageInterceptor, when set, takes over encoding and decoding of the message envelope.
 */
package app.bridge.core;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import vch.qqf.common.utils.QfqStringUtil;

import com.sdk.bridge.common.MessageEntity;
import com.sdk.bridge.common.MessageResponse;
import com.sdk.bridge.common.MethodEntity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class JsBridge {
    public static final JsBridge instance = new JsBridge();

    /**
     * Receivers keyed by their registration name; handleMessage invokes methods only on objects
     * found here.
     */
    public final Map<String, Object> objects;
    /**
     * Pending callbacks keyed by their generated "native_cb_" id; an entry is removed when a reply
     * with that id arrives or when dispatch throws.
     */
    public final HashMap<String, ResponseCallback> callbacks;
    /**
     * Source of unique callback ids; because incrementAndGet runs before use, the first id is
     * native_cb_1.
     */
    public final AtomicInteger callbackCounter;

    /**
     * Transport to the script side; while it is null, sendMessage drops every message and
     * registerObject skips wiring, so it must be set before objects are registered.
     */
    public ScriptBridge listener;

    public MessageInterceptor interceptor;

    public JsBridge() {
        objects = new HashMap<>();
        callbacks = new HashMap<>();
        callbackCounter = new AtomicInteger();
    }

    public static JsBridge getInstance() {
        return instance;
    }

    /**
     * Empty names and null receivers are ignored, and a second registration under the same name
     * replaces the earlier receiver. The lambda routes incoming script messages for this name into
     * handleMessage.
     */
    public void registerObject(String name, Object receiver) {
        if (TextUtils.isEmpty(name) || receiver == null) {
            return;
        }
        objects.put(name, receiver);

        if (listener != null) {
            listener.registerListener(name, (args -> relayMessage(name, args)));
        }
    }

    private void relayMessage(String name, String args) {
        handleMessage(name, args);
    }

    /**
     * Sends a method call with no responseId; a reply, if one comes, reaches callCallback through
     * the responseId branch of handleMessage.
     */
    public void callScript(String name, MethodEntity methodEntity, ResponseCallback callCallback) {
        String data = QfqStringUtil.toJson(methodEntity);

        sendMessage(null, name, data, callCallback);
    }

    /**
     * responseId marks this message as a reply to a script-side callback. A given callback is
     * stored before dispatch, so a reply that arrives at once still finds it. The data is UTF-8
     * Base64 text, trimmed of the line break that Base64.DEFAULT appends.
     */
    public final void sendMessage(String responseId, String name, String data, ResponseCallback callback) {
        if (listener == null || TextUtils.isEmpty(data)) {
            return;
        }

        MessageEntity msg = new MessageEntity();
        String callbackId = null;
        if (callback != null) {
            callbackId = "native_cb_" + callbackCounter.incrementAndGet();

            callbacks.put(callbackId, callback);

            msg.setCallbackId(callbackId);
        }
        msg.setData(Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).trim());
        if (!TextUtils.isEmpty(responseId)) {
            msg.setResponseId(responseId);
        }

        String message = interceptor != null ? interceptor.encode(msg) : QfqStringUtil.toJson(msg);
        try {
            // Dispatch failures are swallowed, and any callback stored above is then removed from
            // the map.
            listener.dispatchToScript(name, message);
        } catch (Throwable ignored) {
            if (callbackId != null) {
                callbacks.remove(callbackId);
            }
        }
    }

    /**
     * Unparseable messages and unknown names are dropped silently. The responseId branch returns
     * before any receiver lookup, so replies need no registered object. A reply goes out only when
     * the call produced JSON and the script supplied a callbackId.
     */
    public final void handleMessage(String name, String message) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(message)) {
            return;
        }

        MessageEntity msgEntity = parseMessageEntity(message);
        if (msgEntity == null) {
            return;
        }

        String responseId = msgEntity.getResponseId();
        String data = msgEntity.getData();
        if (!TextUtils.isEmpty(responseId)) {
            //callback
            ResponseCallback callback = callbacks.get(responseId);
            if (callback != null) {
                callback.onResult(data);
            }
            // The entry is removed even when no callback was stored, so each id is handled at most
            // once.
            callbacks.remove(responseId);
            return;
        }

        Object receiver = objects.get(name);
        if (receiver == null) {
            return;
        }

        MethodEntity methodEntity = parseMethodEntity(data);
        if (methodEntity == null) {
            return;
        }

        String returnJson = invokeAndEncode(receiver, methodEntity);

        String callbackId = msgEntity.getCallbackId();
        if (TextUtils.isEmpty(returnJson) || TextUtils.isEmpty(callbackId)) {
            return;
        }
        sendMessage(callbackId, name, returnJson, null);
    }

    public final String invokeAndEncode(Object receiver, MethodEntity methodEntity) {
        List<String> strArgs = methodEntity.getArgs();
        int argsSize = strArgs.size();
        Class<?>[] argsTypes = new Class[argsSize];
        Arrays.fill(argsTypes, String.class);
        try {
            Method method = findMethod(receiver.getClass(), methodEntity.getActionName(),argsTypes);
            JavascriptInterface annotation = method.getAnnotation(JavascriptInterface.class);
            if (annotation != null) {
                String[] args = new String[argsSize];
                for (int i = 0; i < argsSize; i++) {
                    args[i] = strArgs.get(i);
                }
                // The String[] is passed as the varargs array, so each element becomes one
                // parameter.
                Object result = method.invoke(receiver, args);
                if (method.getReturnType() != Void.class) {
                    MessageResponse response = new MessageResponse(methodEntity.getActionName(), result);
                    return QfqStringUtil.toJson(response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the JSON cannot be parsed or the action name is empty.
     */
    public final MethodEntity parseMethodEntity(String methodStr) {
        MethodEntity methodEntity = QfqStringUtil.fromJson(methodStr, MethodEntity.class);
        if (methodEntity != null && !TextUtils.isEmpty(methodEntity.getActionName())) {
            return methodEntity;
        }
        return null;
    }

    /**
     * With an interceptor, its decode result is returned as is, skipping the checks below. Without
     * one, the envelope must parse and carry non-empty data, which is Base64-decoded back to UTF-8
     * text. A decode failure returns null.
     */
    public final MessageEntity parseMessageEntity(String message) {
        MessageEntity msgEntity;
        if (interceptor != null) {
            msgEntity = interceptor.decode(message);
        } else {
            if (TextUtils.isEmpty(message)) {
                return null;
            }
            msgEntity = QfqStringUtil.fromJson(message, MessageEntity.class);
            if (msgEntity == null) {
                return null;
            }
            String data = msgEntity.getData();
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            try {
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                data = new String(bytes, StandardCharsets.UTF_8);
                msgEntity.setData(data);
            } catch (Exception e) {
                return null;
            }
        }
        return msgEntity;
    }

    /**
     * Walks up the superclass chain, because getDeclaredMethod only sees methods declared on that
     * exact class, private ones included. It returns null once the chain runs past Object.
     */
    public final Method findMethod(Class<?> targetCls, String methodName, Class<?>[] argsTypes) {
        while (targetCls != null) {
            try {
                return targetCls.getDeclaredMethod(methodName, argsTypes);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                targetCls = targetCls.getSuperclass();
            }
        }
        return null;
    }

    public void setListener(ScriptBridge listener) {
        this.listener = listener;
    }
}
