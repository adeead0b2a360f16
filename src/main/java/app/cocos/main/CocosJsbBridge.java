/*
 * Implements ScriptBridge on Cocos JsbBridgeWrapper, mapping channel registration to script event
 * listeners and outgoing messages to script events.
 */
package app.cocos.main;

import android.text.TextUtils;

import app.bridge.core.ResponseCallback;
import app.bridge.core.ScriptBridge;

import com.cocos.lib.JsbBridgeWrapper;

public class CocosJsbBridge implements ScriptBridge {
    @Override
    public void registerListener(String name, ResponseCallback handler) {
        // An empty name or a null handler registers nothing.
        if (TextUtils.isEmpty(name) || handler == null) {
            return;
        }
        JsbBridgeWrapper.getInstance().addScriptEventListener(name, handler::onResult);
    }

    @Override
    public void dispatchToScript(String name, String args) {
        JsbBridgeWrapper.getInstance().dispatchEventToScript(name, args);
    }
}
