// Stand-in for the app's backend servers (README: stubs/): one small JDK HTTP + HTTPS server that
// answers the endpoints the app calls from an in-memory state. Runs reach it through JVM settings
// only: -Djdk.net.hosts.file=target/backend/hosts (every host the code names -> a loopback address) and
// -Djavax.net.ssl.trustStore=target/backend/backend.p12 (password "backend"; made at build time by
// stubs/backend/keystore.sh, its certificate names the same hosts). The server loads that keystore
// for https.
//
// Endpoints (matched on the end of the path, on any of the hosts; GET or POST; parameters from the
// query, a form body or a JSON body). Member API answers {"status":0|1,"msg","model","ext"}, ext
// being the wallet {coin,cash,today,ts,token,uid,systime}:
//   v1/getuser                  model = user {id,nickname,icon,time,mobile,shareCode,isNewMember,
//                               name,idcard,wechat,alipay,shareCodeBindable}
//   WeiXin/GetUserInfo          code,appId -> WeChat profile {openid,unionid,nickname,sex,...}
//   share/bindwechat            openId,nickname,headImgUrl,... -> binds WeChat to the user
//   v1/bindsharecode            shareCode -> binds an invite code once
//   Home/PullUpAppConfigConfig2 config "appConfig" (RemoteSettings)
//   Home/GetAppJsonConfig       withdraw config {coinsPerYuan, withdraw:[...]}
//   Home/AbTest                 testid -> {testid, group}
//   Home/GetCheckinSetting      CheckinConfig computed from the user's check-ins
//   Home/Checkin                checkinType -> {coin, mutiple:{mutiple,key}}; advances the day
//   Charge/MultipleDo           code (the key) -> {coin}: the double reward, once per check-in
//   Home/DoFirst                {coin}: the newcomer reward, once
//   Home/GetAppVersion          version -> the newest release {version,apk,content,must,ignore}
//                               when newer than the asking one, else no model
//   Home/SetMemberFlag          type,value -> stored flag (report)
//   v1/OtherTabs                flags -> {tabs:{flag:[MenuItem]}}
//   home/Recommend2Summary0602  statisticid,eventName (report; a download task's click is recorded)
//   v2/Withdraw/WithdrawList    AccountProfile {additional,bind,wechat,list:[WithdrawInfo]}
//   GetThreeDayNoInstallList    AwakeConfig {awakenSeconds, list:[DownloadRecord]}
//   blank                       ext only
//   channel/screen-status       {isScreen}
//   game/idcard-validate        idcard,name -> {result}: GB 11643 form, birth date and checksum
//   /download/<name>.apk        the APK of a release or download task (a small zip made at start)
// Union API answers its own shapes (UnionApi): ops/allowChannelInfo, ops/getAttributionInfo,
// base/commonConfig, account-event/union/game-login and game-echo, vcoin/reportchannelinfo and
// report/event (reports).
//
// Start/stop: Backend.start() / Backend.stop() (tests: BackendRunListener, once per run) or main().
// State for runs and tests: users(), reports(), requests() (snapshots), config() (the live settings
// map), reset(). Robolectric loads its own copy of this class; these calls go to the copy that the
// system class loader holds, which is the one serving, so they take and return JDK types only.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The APK the releases and download tasks name: a small zip made at start. */
    static final byte[] APK = apk();

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService executor;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on :80 and :443");
        Runtime.getRuntime().addShutdownHook(new Thread(Backend::stop));
        Thread.currentThread().join();
    }

    /** Starts the server on ports 80 and 443; does nothing while it runs. */
    public static void start() throws Exception {
        if (home() != Backend.class) {
            call("start");
            return;
        }
        synchronized (Backend.class) {
            if (http != null) {
                return;
            }
            // the loopback address the hosts file gives the app's hosts (one per checkout)
            InetAddress loopback = InetAddress.getByName("api.prod.example");
            HttpServer plain = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            HttpsServer secure;
            try {
                secure = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
                secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            } catch (Exception e) {
                plain.stop(0);
                throw e;
            }
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer s : new HttpServer[]{plain, secure}) {
                s.createContext("/", Backend::handle);
                s.setExecutor(executor);
                s.start();
            }
            http = plain;
            https = secure;
        }
    }

    public static void stop() {
        if (home() != Backend.class) {
            call("stop");
            return;
        }
        synchronized (Backend.class) {
            if (http == null) {
                return;
            }
            http.stop(0);
            https.stop(0);
            executor.shutdownNow();
            http = null;
            https = null;
        }
    }

    /** The users the server knows, one map per user (a copy). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> users() {
        return home() != Backend.class ? (List<Map<String, Object>>) call("users") : MemberApi.users();
    }

    /** The reports received, in order: {path, params, time} (a copy). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> reports() {
        return home() != Backend.class ? (List<Map<String, Object>>) call("reports") : copy(State.REPORTS);
    }

    /** Every request received, in order: {method, host, path, params, time} (a copy). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> requests() {
        return home() != Backend.class ? (List<Map<String, Object>>) call("requests") : copy(State.REQUESTS);
    }

    /** The server's settings, live: a test may change them (State.defaults() lists the keys). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> config() {
        return home() != Backend.class ? (Map<String, Object>) call("config") : State.CONFIG;
    }

    /** Forgets users, reports and requests and restores the default settings. */
    public static void reset() {
        if (home() != Backend.class) {
            call("reset");
            return;
        }
        State.reset();
    }

    private static byte[] apk() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.example.release\"/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    // ---- one request

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        parseBody(new String(body, StandardCharsets.UTF_8), params);
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");

        Object answer;
        int code = 200;
        synchronized (State.class) {
            State.log(State.REQUESTS, exchange.getRequestMethod(), host, path, params);
            if (path.startsWith("/download/") && path.endsWith(".apk")) {
                answer = APK;
            } else {
                try {
                    answer = MemberApi.answer(path, params);
                    if (answer == null) {
                        answer = UnionApi.answer(path, params);
                    }
                    if (answer == null) {
                        code = 404;
                        answer = State.map("status", 404, "msg", "no such endpoint: " + path);
                    }
                } catch (RuntimeException badInput) {
                    code = 500;
                    answer = State.map("status", 500, "msg", String.valueOf(badInput));
                }
            }
        }
        byte[] out = answer == APK ? APK : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == APK ? "application/vnd.android.package-archive"
                : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** True when the path ends with the endpoint, e.g. "/v2/Home/Checkin" and "Home/Checkin". */
    static boolean is(String path, String endpoint) {
        return path.equals("/" + endpoint) || path.endsWith("/" + endpoint);
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A JSON object body gives its members (nested values as JSON text), a form body its pairs. */
    static void parseBody(String body, Map<String, String> into) {
        String text = body.trim();
        if (text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                }
            } catch (RuntimeException unreadable) {
                // not JSON after all (an encrypted body, say): it carries no parameters we can read
            }
        } else if (text.contains("=")) {
            parseForm(text, into);
        }
    }

    static SSLContext sslContext() throws Exception {
        if (System.getProperty("jdk.tls.namedGroups") == null) {
            System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1");
        }
        String file = System.getProperty("javax.net.ssl.trustStore");
        if (file == null) {
            throw new IllegalStateException("no -Djavax.net.ssl.trustStore (target/backend/backend.p12)");
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "backend").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        // Under Robolectric, Conscrypt becomes the first security provider after this, and the JDK's
        // TLS server can't use it for some tables nor for x25519 keys: build the tables now (an
        // engine does) and offer the EC groups only.
        context.createSSLEngine();
        return context;
    }

    static List<Map<String, Object>> copy(List<Map<String, Object>> list) {
        synchronized (State.class) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : list) {
                out.add(new LinkedHashMap<>(m));
            }
            return out;
        }
    }

    // ---- the copy of this class that serves (see the header)

    static Class<?> home() {
        try {
            return Class.forName(Backend.class.getName(), false, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException notOnSystemClassPath) {
            return Backend.class;
        }
    }

    static Object call(String method) {
        try {
            return home().getMethod(method).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
