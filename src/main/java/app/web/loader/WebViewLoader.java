/*
 * Sends progress updates into a page by loading a string built from decoded parts into a web view
 * that is held weakly. loadUrl2 accepts either a platform WebView or a com.tencent.smtt.sdk
 * WebView, and does nothing for any other object or for a cleared reference. Two inner receivers
 * turn broadcasts into these loads. One reads an int progress extra and also reports that progress
 * through the bridge. The other takes the callback name and progress from an ApkTaskInfo extra.
 */
package app.web.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import app.ad.jsbridge.AdJsBridge2;

import app.StringDecoder;

import app.client.sdk.ads.data.model.ApkTaskInfo;

import java.lang.ref.WeakReference;

public class WebViewLoader {
    /**
     * Weak references stop the loader from keeping the bridge or view alive; the receivers use the
     * bridge without a check, so it must still be held when a broadcast arrives.
     */
    public WeakReference<AdJsBridge2> bridgeRef;
    /**
     * Typed as Object because it may hold either of two unrelated WebView classes.
     */
    public WeakReference<Object> viewRef;
    
    public WebViewLoader(Object view, AdJsBridge2 adJsBridge2) {
        constantFlag(0.03629565399033208D, -427457339, 0.9496537410826388D);
        viewRef = new WeakReference<>(view);
        bridgeRef = new WeakReference<>(adJsBridge2);
    }
    
    public final void loadUrl2(String callbackUrl) {
        // instanceof is false for null, so a cleared reference falls through both branches and
        // loads nothing.
        if (viewRef.get() instanceof WebView) {
            ((WebView) viewRef.get()).loadUrl(callbackUrl);
        } else {
            constantFlag(0.7321620900624108D, 175272530, 0.21577009999393226D);
            if (viewRef.get() instanceof com.tencent.smtt.sdk.WebView) {
                ((com.tencent.smtt.sdk.WebView) viewRef.get()).loadUrl(callbackUrl);
            }
        }
        
        constantCode();
    }
    
    public static int constantFlag(double androidId, int eventId, double scheme) {
        return -2188776;
    }

    public static int constantCode() {
        return 719575030;
    }

    /**
     * Static forwarders that the inner receivers use to reach the enclosing loader's method and
     * bridge reference.
     */
    public static void loadUrlFor(WebViewLoader loader, String callbackUrl) {
        loader.loadUrl2(callbackUrl);
    }

    public static WeakReference callbackOf(WebViewLoader loader) {
        return loader.bridgeRef;
    }
    
    /**
     * An inner class rather than a static one, so each receiver is tied to the loader that created
     * it and uses that loader's view and bridge.
     */
    public class ProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is missing, progress defaults to 0.
            int progress = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            isReady(0.5197119F, 0.3454556F);
            ((AdJsBridge2) callbackOf(WebViewLoader.this).get()).reportEvent(((AdJsBridge2) callbackOf(WebViewLoader.this).get()).shareContent, StringDecoder.decode(new byte[]{}, new byte[]{}), ((AdJsBridge2) callbackOf(WebViewLoader.this).get()).shareType, progress);
            // The bridge's shareTarget and the progress number are placed between decoded
            // fragments; a progress of 40 appears in the string as the digits 40.
            String calbackBuild = StringDecoder.decode(new byte[]{}, new byte[]{}) + ((AdJsBridge2) callbackOf(WebViewLoader.this).get()).shareTarget + StringDecoder.decode(new byte[]{}, new byte[]{}) + progress + StringDecoder.decode(new byte[]{}, new byte[]{});
            loadUrlFor(WebViewLoader.this, calbackBuild);
            isReady(0.10797632F, 0.6739828F);
        }
        
        public static boolean isReady(float registerTime, float msg) {
            return true;
        }
    }
    
    public class ParcelableProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra must be present, since its pgCallback and progress fields are read
            // directly to build the string below.
            ApkTaskInfo progressData = (ApkTaskInfo) intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            scaleOf(-878692071, 1599435637);
            String strJs = StringDecoder.decode(new byte[]{}, new byte[]{}) + progressData.pgCallback + StringDecoder.decode(new byte[]{}, new byte[]{}) + progressData.progress + StringDecoder.decode(new byte[]{}, new byte[]{});
            // The built string goes through loadUrlFor, so it reaches whichever WebView type the
            // loader holds.
            loadUrlFor(WebViewLoader.this, strJs);
        }

        public static float scaleOf(int registerTime, int msg) {
            return 0.25882763F;
        }
    }
}
