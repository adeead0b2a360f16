// Stand-in for the union SDK's servers (see Backend): channel checks and attribution, the common
// config, the play-time login/echo of the anti-addiction rules, and order/event reports. Each answer
// has the shape its parser reads (ApiResponseParser, ChannelInfoParser, JsonConfigRequest,
// UserInfoParser, ReportResponseParser).
package backend;

import static backend.Backend.is;
import static backend.State.map;
import static backend.State.num;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class UnionApi {

    /** One union account's play time today. */
    static final class Account {
        String uuid;
        LocalDate date = LocalDate.now();
        long playedMillis;
        long lastSeen;
    }

    static final Map<String, Account> ACCOUNTS = new HashMap<>();

    private UnionApi() {
    }

    static void reset() {
        ACCOUNTS.clear();
    }

    static Object answer(String path, Map<String, String> p) {
        if (is(path, "ops/allowChannelInfo")) {
            String pkg = p.get("appPackage");
            String channel = p.get("channelInfo");
            if (pkg == null || channel == null) {
                return map("code", 400, "message", "appPackage and channelInfo required", "data", false);
            }
            return map("code", 200, "message", "", "data", channel.equals(State.section("channels").get(pkg)));
        } else if (is(path, "ops/getAttributionInfo")) {
            String pkg = p.get("packageName");
            if (pkg == null || pkg.isEmpty()) {
                return map("code", 400, "msg", "packageName required", "data", "");
            }
            Object channel = State.section("channels").get(pkg);
            return map("code", 0, "msg", channel == null ? "no attribution" : "", "data", channel == null ? "" : channel);
        } else if (is(path, "base/commonConfig")) {
            return map("code", 0, "msg", "", "data", map("value", Backend.GSON.toJson(State.section("unionConfig"))));
        } else if (is(path, "account-event/union/game-login") || is(path, "account-event/union/game-echo")) {
            return playTime(is(path, "account-event/union/game-login"), p);
        } else if (is(path, "report/event")) {
            if (p.get("key") == null) {
                return map("respCode", 400, "respMsg", "key required");
            }
            State.report(path, p);
            return map("respCode", 200, "respMsg", "success");
        } else if (is(path, "vcoin/reportchannelinfo")) {
            if (p.get("appid") == null && p.get("key") == null) {
                return map("respCode", 400, "respMsg", "appid or key required");
            }
            State.report(path, p);
            return map("respCode", 200, "respMsg", "success");
        }
        return null;
    }

    /** Login starts a session; an echo adds the time since the last call. Answers the minutes left today. */
    static Object playTime(boolean login, Map<String, String> p) {
        String openid = p.get("openid");
        if (openid == null || openid.isEmpty()) {
            return map("code", 400, "msg", "openid required");
        }
        Account a = ACCOUNTS.computeIfAbsent(openid, k -> new Account());
        long now = System.currentTimeMillis();
        if (!LocalDate.now().equals(a.date)) {
            a.date = LocalDate.now();
            a.playedMillis = 0;
        } else if (!login && a.lastSeen > 0) {
            a.playedMillis += now - a.lastSeen;
        }
        if (login || a.uuid == null) {
            a.uuid = UUID.randomUUID().toString();
        }
        a.lastSeen = now;
        int left = (int) Math.max(0, num("unionDailyMinutes") - a.playedMillis / 60_000);
        return map("code", 0, "msg", "", "data", map("accountType", num("unionAccountType"), "timeAvailable", left,
                "interval", num("unionPollMinutes"), "uuid", a.uuid, "gameType", 0,
                "timeUpPrompt", "今日游戏时间已用完", "quitWarnPrompt", "距离游戏下线还有" + left + "分钟"));
    }
}
