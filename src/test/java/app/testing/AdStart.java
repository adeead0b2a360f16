package app.testing;

import android.app.Application;
import android.provider.Settings;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.NoCache;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import ad.sdk.core.api.AdManager;
import app.ads.sdk.AdSdkManager;
import app.ads.sdk.core.net.http.RequestQueue;
import app.network.request.ApiClient;
import app.shell.main.core.QfqSdkManager;
import app.update.model.UpdateInfo;
import platform.sdk.base.entry.AppConfig;
import platform.sdk.base.entry.InitCallback;

/**
 * Test support for the ad jobs: starts the ads (AdManager.init) with an ad config given by the test.
 * The ad client's (ApiClient's) addresses are hidden strings, so its queue is answered here: a GET
 * gets the ad config, a POST {"status":0}; every request is kept in {@link #requests}.
 */
public final class AdStart implements Network {

    /** One network serving every ad type; the render types are the template ones. */
    public static final String PLATFORM = "{\"id\":\"p\",\"channel\":\"\",\"splash\":\"S\",\"splashRenderType\":1,"
            + "\"feed\":\"F\",\"feedRenderType\":1,\"banner\":\"B\",\"bannerRenderType\":1,\"interaction\":\"I\","
            + "\"interactionRenderType\":1,\"interactionfull\":\"N\",\"fullscreen\":\"V\",\"reward\":\"R\"}";
    /** switchTo 1: each ad comes from the platform list. */
    public static final String CONFIG = "{\"aid\":\"5001\",\"adTurn\":1,\"switchTo\":1,\"platform\":[" + PLATFORM + "]}";

    public final List<Request<?>> requests = new CopyOnWriteArrayList<>();
    /** The reply to config requests: {"status":0,"model":…}. */
    public final String config;
    /** The reply to each request; a test may set its own. */
    public volatile Function<Request<?>, String> answer =
            r -> r.getMethod() == Request.Method.GET ? config() : "{\"status\":0}";
    public String failure;
    private static AdStart current;

    private AdStart(String config) {
        this.config = config;
    }

    private String config() {
        return config;
    }

    /** Starts the ads with the given ad config model (JSON) and waits until the networks are up. */
    public static AdStart start(String model) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // a device has an Android id (the ads and analytics identify by it)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
        AdStart net = new AdStart("{\"status\":0,\"model\":" + model + "}");
        AppConfig appConfig = new AppConfig.Builder().setAppId("5001").build();
        if (QfqSdkManager.getInstance().getSdkConfig() == null) {
            QfqSdkManager.getInstance().sdkConfig = new UpdateInfo();
        }
        if (current == null) {
            // the first start makes the client; its fetch goes nowhere
            AdManager.init(app, appConfig, null);
        }
        current = net;
        ApiClient client = ApiClient.getInstance();
        client.requestQueue.stop();
        client.requestQueue = new RequestQueue(new NoCache(), net);
        client.requestQueue.start();
        boolean[] done = {false};
        AdManager.init(app, appConfig, new InitCallback() {
            @Override
            public void onInitFailed(String errorMsg) {
                net.failure = String.valueOf(errorMsg);
                done[0] = true;
            }

            @Override
            public void onInitSuccess() {
                done[0] = true;
            }
        });
        LocalHttpServer.awaitMain(() -> done[0] && (net.failure != null || AdSdkManager.getInstance().getAdManager() != null));
        return net;
    }

    /** True once a test started the ads (the ad client's queue is then this class's). */
    static boolean started() {
        return current != null;
    }

    /** The bodies of the POSTs the ad client sent (ad event reports and the like). */
    public List<String> posts() {
        List<String> out = new ArrayList<>();
        for (Request<?> r : requests) {
            if (r.getMethod() == Request.Method.POST) {
                try {
                    out.add(new String(r.getBody(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    out.add("");
                }
            }
        }
        return out;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) {
        requests.add(request);
        String reply = answer.apply(request);
        return new NetworkResponse(200, reply.getBytes(StandardCharsets.UTF_8), false, 0, Collections.emptyList());
    }
}
