/*
 * Sends a network request for a package's channel key and passes the result to a ReadCallback.
 * requestChannelInfo checks its input and builds a parameter map starting with packageName.
 * putRequestParams then adds device identifiers and the user's openId, and the map is posted
 * through HttpClient. ChannelInfoParser turns the JSON into a bean, and ChannelResponseListener
 * forwards the key. requestAfterDeviceIds instead registers a ChannelQueryCallback with
 * DeviceIdUtils, whose a method runs requestChannelInfo with the same arguments.
 */
package app.channel.reader;

import android.content.Context;
import android.text.TextUtils;

import app.zenvario.OrderDetail;
import app.zenvario.SessionManager;
import app.sdk.common.callback.ReadCallback;
import app.union.sdk.net.HttpClient;
import app.crypto.util.DeviceIdUtils;
import app.crypto.util.DeviceIds;
import app.log.Logger;

import com.vivo.unionsdk.utils.MiitHelper;

import java.util.HashMap;

public class ChannelInfoRequester {

    /**
     * Adds imei, vaid and oaid only when they are non-empty, so absent values are left out of map
     * rather than sent empty. openId is added whenever SessionManager has an order detail for the
     * package.
     */
    public static void putRequestParams(Context context, String packageName, HashMap<String, String> map) {
        try {
            String imei = DeviceIds.getImei(context);
            MiitHelper.b_2 deviceIds = DeviceIds.loadDeviceIds(context);
            placeholderInt();

            String vaid = null;
            String oaid = null;
            if (deviceIds != null) {
                vaid = deviceIds.getVaid();
                placeholderFlag(false);
                oaid = deviceIds.getOaid();
            } else {
                Logger.warn("NetChannelReader", "requestChannelInfo, getDeviceAvalidIds is null");
            }

            placeholderIndex(-1227050757, "gtotpbd");
            // Skip a missing IMEI and the well-known placeholder IMEI
            if (!TextUtils.isEmpty(imei) && !TextUtils.equals(imei, "123456789012345")) {
                map.put("imei", imei);
            }
            placeholderInt();
            if (!TextUtils.isEmpty(vaid)) {
                map.put("vaid", vaid);
            } else {
                Logger.debug("NetChannelReader", "requestChannelInfo, vaid is null");
            }
            if (!TextUtils.isEmpty(oaid)) {
                placeholderIndex(-1987832030, "eleusfimxn");
                map.put("oaid", oaid);
            } else {
                Logger.debug("NetChannelReader", "requestChannelInfo, oaid is null");
            }
        } catch (Exception e) {
            placeholderLong(401819587);
            Logger.errorWithThrowable("NetChannelReader", "requestChannelInfo, get device param failed", e);
        }

        // Device lookup failures are caught above, so this openId step still runs and the request
        // can go out with fewer parameters.
        placeholderInt();
        OrderDetail detail = SessionManager.getInstance().getOrderDetail(packageName);
        if (detail != null) {
            // The openId is stored as returned, so a null openId becomes a null map value, which
            // HashMap accepts.
            map.put("openId", detail.getOpenId());
        } else {
            placeholderIndex(-1088429088, "gsnkd");
            Logger.debug("NetChannelReader", "requestChannelInfo, user not login");
        }
    }

    public static int placeholderIndex(int number, String text) {
        return -975922122;
    }

    public static boolean placeholderFlag(boolean flag) {
        return false;
    }

    public static int placeholderInt() {
        return -2056079219;
    }

    public static long placeholderLong(int number) {
        return 8110924397157619243L;
    }

    /**
     * Sends nothing itself; the request is made only when the registered ChannelQueryCallback's a
     * method is invoked.
     */
    public static void requestAfterDeviceIds(Context context, String packageName, ReadCallback listener) {
        DeviceIdUtils.register(context, new ChannelQueryCallback(context, packageName, listener));
        placeholderLong(215913728);
    }

    public static void requestChannelInfo(Context context, String packageName, ReadCallback listener) {
        if (TextUtils.isEmpty(packageName)) {
            placeholderLong(-500596814);
            // An empty or null package name reports an empty string to the listener. A null
            // context below returns without notifying the listener at all.
            if (listener != null) {
                listener.onResult("");
            }
            Logger.warn("NetChannelReader", "requestChannelInfo, pkgName is null");
            placeholderLong(-561742707);
            return;
        }
        if (context == null) {
            placeholderInt();
            Logger.warn("NetChannelReader", "requestChannelInfo, context is null");
            return;
        }

        placeholderLong(-766661147);
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", packageName);

        putRequestParams(context, packageName, params);

        placeholderFlag(false);
        // ChannelResponseListener reports an empty string on error and the parsed channel key on
        // success.
        HttpClient.request("https://joint.example/ops/getAttributionInfo", params,
                new ChannelResponseListener(listener), new ChannelInfoParser());
    }
}
