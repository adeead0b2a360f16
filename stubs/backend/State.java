// Stand-in for the app's backend (see Backend): its settings and the logs of requests and reports.
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class State {

    static final Map<String, Object> CONFIG = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> REQUESTS = new ArrayList<>();
    static final List<Map<String, Object>> REPORTS = new ArrayList<>();

    static {
        CONFIG.putAll(defaults());
    }

    private State() {
    }

    /** The settings a fresh server starts with; every answer reads them from CONFIG. */
    static Map<String, Object> defaults() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("coinsPerYuan", 10000);                       // cash = coin / coinsPerYuan
        c.put("checkinCoinList", new ArrayList<>(List.of(100, 200, 300, 400, 500, 600, 1000)));
        c.put("checkinPerDay", 1);                          // claims a day
        c.put("checkinInterval", 0);                        // seconds between two claims of a day
        c.put("checkinFromGeneral", 0);                     // coins of a plain check-in; 0: the day's
        c.put("multiple", 2);                               // a doubled check-in pays coins * multiple
        c.put("newcomerCoin", 1000);
        c.put("checkinSetting", map("checkinIsOpen", true, "ischeckin", true, "isDisplayRPBtn", true,
                "checkinCloseAble", 1, "isautocheckin", false, "isAutoEjectWindow", false,
                "checkVideoType", 0, "npVideoType", 0, "firstTitle", "新人红包"));
        c.put("appConfig", map("splash2Time", 30, "openSplash2", true, "tabClickInterval", 60,
                "userLabelAnchor", "npVideo", "isRewardVideo", true, "isDoubleNewcomerReward", true));
        c.put("withdraw", new ArrayList<>(List.of(
                map("coin", 3000, "times", 1, "needlogindays", 0, "needviewcount", 0),
                map("coin", 10000, "times", 1, "needlogindays", 3, "needviewcount", 3),
                map("coin", 50000, "times", 1, "needlogindays", 7, "needviewcount", 10))));
        c.put("tabs", map("usercenter", new ArrayList<>(List.of(
                map("id", 1, "title", "每日任务", "desc", "完成任务领金币", "icon", "", "action", 6,
                        "actionSetting", map("name", "每日任务", "url", "page/task/daily")),
                map("id", 2, "title", "试玩应用", "desc", "下载试玩领金币", "icon", "", "action", 4,
                        "actionSetting", map("name", "试玩应用", "package", "com.example.trial",
                                "url", "https://host.prod.example/download/trial.apk"))))));
        c.put("awakenSeconds", 180);
        c.put("screenshotAllowed", true);
        c.put("channels", map());                           // package name -> its attributed channel
        c.put("unionConfig", map("interval", "60", "blacklist", ""));
        c.put("unionAccountType", 1);                       // 1: play time limited (minor rules)
        c.put("unionDailyMinutes", 60);
        c.put("unionPollMinutes", 10);
        // the newest release (Home/GetAppVersion offers it to older versions); must 1: forced
        c.put("appVersion", map("version", "1.0.0", "apk", "https://host.prod.example/download/game.apk",
                "content", "", "must", 0, "ignore", 0));
        return c;
    }

    static void reset() {
        CONFIG.clear();
        CONFIG.putAll(defaults());
        REQUESTS.clear();
        REPORTS.clear();
        MemberApi.reset();
        UnionApi.reset();
    }

    static void log(List<Map<String, Object>> into, String method, String host, String path, Map<String, String> params) {
        Map<String, Object> entry = new LinkedHashMap<>();
        if (method != null) {
            entry.put("method", method);
            entry.put("host", host);
        }
        entry.put("path", path);
        entry.put("params", new LinkedHashMap<>(params));
        entry.put("time", System.currentTimeMillis());
        into.add(entry);
    }

    static void report(String path, Map<String, String> params) {
        log(REPORTS, null, null, path, params);
    }

    static int num(String key) {
        Object v = CONFIG.get(key);
        return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v));
    }

    static boolean flag(String key) {
        return Boolean.parseBoolean(String.valueOf(CONFIG.get(key)));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> section(String key) {
        Object v = CONFIG.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(String key) {
        Object v = CONFIG.get(key);
        return v instanceof List ? (List<T>) v : new ArrayList<>();
    }

    static int intOf(Object v) {
        return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A mutable map of the given key/value pairs. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
