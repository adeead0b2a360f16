// Stand-in for the app's member/host API (see Backend for the endpoint list): users, wallet,
// check-in, newcomer and double rewards, tasks, withdraw data and real-name checks, computed from
// the request and the users held here. The app's own login request is hidden (StringDecoder), so the
// first request without a known token logs a guest in: it creates the user later requests act on.
package backend;

import static backend.Backend.is;
import static backend.State.intOf;
import static backend.State.map;
import static backend.State.num;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MemberApi {

    static final class User {
        String id;
        String token = UUID.randomUUID().toString();
        String time = State.now();
        LocalDate created = LocalDate.now();
        String nickname;
        String icon = "";
        String openid;
        String shareCode;
        String name = "";
        String idcard = "";
        int wechat;
        int coin;
        LocalDate todayDate = LocalDate.now();
        int today;
        int keepDays;
        LocalDate lastCheckin;
        int todayClaims;
        long lastClaim;
        int checkinTimes;
        int videos;
        boolean newcomerDone;
        final Map<String, Integer> doubles = new HashMap<>();
        final Map<String, String> flags = new LinkedHashMap<>();
        final List<Map<String, Object>> downloads = new ArrayList<>();
    }

    static final Map<String, User> USERS = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> WECHAT = new HashMap<>();
    static User current;
    static int nextId = 10001;

    private MemberApi() {
    }

    static void reset() {
        USERS.clear();
        WECHAT.clear();
        current = null;
    }

    /** The answer for a member API path, or null when the path is not one of them. */
    static Object answer(String path, Map<String, String> p) {
        if (is(path, "v1/getuser")) {
            User u = user(p);
            return ok(u, userModel(u));
        } else if (is(path, "WeiXin/GetUserInfo")) {
            return weChatProfile(user(p), p);
        } else if (is(path, "share/bindwechat")) {
            return bindWeChat(user(p), p);
        } else if (is(path, "v1/bindsharecode")) {
            return bindShareCode(user(p), p.get("shareCode"));
        } else if (is(path, "Home/PullUpAppConfigConfig2")) {
            return ok(user(p), new LinkedHashMap<>(State.section("appConfig")));
        } else if (is(path, "Home/GetAppJsonConfig")) {
            return ok(user(p), map("coinsPerYuan", num("coinsPerYuan"), "withdraw", State.list("withdraw")));
        } else if (is(path, "Home/AbTest")) {
            User u = user(p);
            String test = p.getOrDefault("testid", "0");
            return ok(u, map("testid", intOf(test), "group", Math.floorMod((u.id + ":" + test).hashCode(), 2) == 0 ? "A" : "B"));
        } else if (is(path, "Home/GetCheckinSetting")) {
            User u = user(p);
            return ok(u, checkinSetting(u));
        } else if (is(path, "Home/Checkin")) {
            return checkin(user(p), p);
        } else if (is(path, "Charge/MultipleDo")) {
            return doubleReward(user(p), p.get("code"));
        } else if (is(path, "Home/DoFirst")) {
            return newcomerReward(user(p));
        } else if (is(path, "Home/GetAppVersion")) {
            return ok(user(p), newerVersion(p.get("version")));
        } else if (is(path, "Home/SetMemberFlag")) {
            return memberFlag(user(p), path, p);
        } else if (is(path, "v1/OtherTabs")) {
            return ok(user(p), map("tabs", tabs(p.get("flags"))));
        } else if (is(path, "home/Recommend2Summary0602")) {
            return taskStatistic(user(p), path, p);
        } else if (is(path, "v2/Withdraw/WithdrawList")) {
            User u = user(p);
            return ok(u, withdrawList(u));
        } else if (is(path, "GetThreeDayNoInstallList")) {
            User u = user(p);
            return ok(u, map("awakenSeconds", num("awakenSeconds"), "list", notInstalled(u)));
        } else if (is(path, "blank")) {
            return ok(user(p), null);
        } else if (is(path, "channel/screen-status")) {
            return ok(user(p), map("isScreen", State.flag("screenshotAllowed")));
        } else if (is(path, "game/idcard-validate")) {
            return idCard(user(p), p.get("idcard"), p.get("name"));
        }
        return null;
    }

    // ---- user and envelope

    /** The user a request acts on: the one its token names, else the logged-in one, else a new guest. */
    static User user(Map<String, String> p) {
        String token = p.get("token");
        for (User u : USERS.values()) {
            if (u.token.equals(token) || u.id.equals(p.get("uid"))) {
                return current = u;
            }
        }
        if (current == null) {
            User u = new User();
            u.id = String.valueOf(nextId++);
            u.nickname = "游客" + u.id;
            USERS.put(u.id, u);
            current = u;
        }
        return current;
    }

    static Map<String, Object> ok(User u, Object model) {
        Map<String, Object> r = map("status", 0, "msg", "");
        if (model != null) {
            r.put("model", model);
        }
        r.put("ext", ext(u));
        return r;
    }

    static Map<String, Object> fail(User u, String msg) {
        Map<String, Object> r = map("status", 1, "msg", msg);
        r.put("ext", ext(u));
        return r;
    }

    static Map<String, Object> ext(User u) {
        rollDay(u);
        return map("coin", u.coin, "cash", cash(u.coin), "today", u.today, "ts", String.valueOf(System.currentTimeMillis()),
                "token", u.token, "uid", u.id, "systime", State.now());
    }

    static double cash(int coin) {
        return Math.round(coin * 100.0 / num("coinsPerYuan")) / 100.0;
    }

    static Map<String, Object> userModel(User u) {
        return map("id", u.id, "nickname", u.nickname, "icon", u.icon, "time", u.time, "mobile", "",
                "shareCode", u.shareCode, "shareCodeBindable", u.shareCode == null, "inviteCode", inviteCode(u),
                "isNewMember", u.created.equals(LocalDate.now()), "name", u.name, "idcard", u.idcard,
                "wechat", u.wechat, "alipay", 0);
    }

    static String inviteCode(User u) {
        return Integer.toString(Integer.parseInt(u.id), 36).toUpperCase();
    }

    static void rollDay(User u) {
        if (!LocalDate.now().equals(u.todayDate)) {
            u.todayDate = LocalDate.now();
            u.today = 0;
        }
    }

    static void addCoins(User u, int coins) {
        rollDay(u);
        u.coin += coins;
        u.today += coins;
    }

    // ---- WeChat and invite code

    /** The WeChat profile for an auth code; the openid is derived from the code and the app id. */
    static Object weChatProfile(User u, Map<String, String> p) {
        String code = p.get("code");
        if (code == null || code.isEmpty()) {
            return fail(u, "缺少code");
        }
        String openid = "o" + sha256(p.getOrDefault("appId", "") + "|" + code).substring(0, 27);
        Map<String, Object> profile = map("openid", openid, "unionid", "u" + sha256(openid).substring(0, 27),
                "nickname", "微信用户" + openid.substring(openid.length() - 4), "sex", 0, "province", "",
                "city", "", "country", "CN", "headimgurl", "", "language", "zh_CN");
        WECHAT.put(openid, profile);
        return ok(u, profile);
    }

    static Object bindWeChat(User u, Map<String, String> p) {
        String openId = p.get("openId");
        if (openId == null || openId.isEmpty()) {
            return fail(u, "缺少openId");
        }
        if (u.wechat == 1 && openId.equals(u.openid)) {
            return fail(u, "该微信号已绑定，无需重复绑定");
        }
        for (User other : USERS.values()) {
            if (other != u && openId.equals(other.openid)) {
                return fail(u, "该微信号已绑定其他账号");
            }
        }
        u.openid = openId;
        u.wechat = 1;
        u.nickname = p.getOrDefault("nickname", u.nickname);
        u.icon = p.getOrDefault("headImgUrl", u.icon);
        return ok(u, map("wechat", 1, "nickname", u.nickname));
    }

    static Object bindShareCode(User u, String code) {
        if (code == null || !code.matches("[A-Za-z0-9]{1,10}")) {
            return fail(u, "邀请码格式不正确");
        } else if (u.shareCode != null) {
            return fail(u, "已绑定邀请码");
        } else if (code.equalsIgnoreCase(inviteCode(u))) {
            return fail(u, "不能绑定自己的邀请码");
        }
        u.shareCode = code;
        return ok(u, map("shareCode", code));
    }

    // ---- check-in, double and newcomer rewards

    static Map<String, Object> checkinSetting(User u) {
        Map<String, Object> m = new LinkedHashMap<>(State.section("checkinSetting"));
        LocalDate today = LocalDate.now();
        int perDay = num("checkinPerDay");
        int day;
        int remain;
        int countdown;
        if (today.equals(u.lastCheckin)) {
            day = u.keepDays;
            remain = Math.max(0, perDay - u.todayClaims);
            // none left: the seconds until tomorrow; else until the interval since the last claim ends
            countdown = remain == 0 ? 86400 - LocalTime.now().toSecondOfDay()
                    : (int) Math.max(0, num("checkinInterval") - (System.currentTimeMillis() - u.lastClaim) / 1000);
        } else {
            // a streak goes on from yesterday's check-in, else starts again at day 1; day 7 wraps to 1
            day = today.minusDays(1).equals(u.lastCheckin) ? u.keepDays % State.list("checkinCoinList").size() + 1 : 1;
            remain = perDay;
            countdown = 0;
        }
        m.put("checkinKeepDays", day);
        m.put("checkinRemain", remain);
        m.put("checkinCountdown", countdown);
        m.put("checkinTimes", u.checkinTimes);
        m.put("checkinCoinList", State.list("checkinCoinList"));
        m.put("checkinFromGeneral", num("checkinFromGeneral"));
        m.put("firstStatus", u.newcomerDone ? 0 : 1);
        m.put("firstReward", num("newcomerCoin"));
        return m;
    }

    static Object checkin(User u, Map<String, String> p) {
        Map<String, Object> setting = checkinSetting(u);
        if (intOf(setting.get("checkinRemain")) <= 0) {
            return fail(u, "今天已经签到过了，明天再来吧");
        } else if (intOf(setting.get("checkinCountdown")) > 0) {
            return fail(u, "还没到签到时间");
        }
        int day = intOf(setting.get("checkinKeepDays"));
        List<Object> coins = State.list("checkinCoinList");
        boolean plain = !"1".equals(p.get("checkinType"));
        int coin = plain && num("checkinFromGeneral") > 0 ? num("checkinFromGeneral") : intOf(coins.get((day - 1) % coins.size()));
        if (!LocalDate.now().equals(u.lastCheckin)) {
            u.keepDays = day;
            u.lastCheckin = LocalDate.now();
            u.todayClaims = 0;
        }
        u.todayClaims++;
        u.lastClaim = System.currentTimeMillis();
        u.checkinTimes++;
        if (!plain && p.get("adcode") != null) {
            u.videos++;
        }
        addCoins(u, coin);
        String key = UUID.randomUUID().toString();
        int multiple = num("multiple");
        u.doubles.put(key, coin * (multiple - 1));
        return ok(u, map("coin", coin, "checkinKeepDays", day, "mutiple", map("mutiple", multiple, "key", key)));
    }

    static Object doubleReward(User u, String key) {
        Integer extra = key == null ? null : u.doubles.remove(key);
        if (extra == null) {
            return fail(u, "奖励已翻倍或不存在");
        }
        u.videos++;
        addCoins(u, extra);
        return ok(u, map("coin", extra));
    }

    static Object newcomerReward(User u) {
        if (u.newcomerDone) {
            return fail(u, "新人奖励已领取");
        }
        u.newcomerDone = true;
        addCoins(u, num("newcomerCoin"));
        return ok(u, map("coin", num("newcomerCoin")));
    }

    // ---- flags, tasks, withdraw data, downloads

    /** The newest release when it is newer than the asking version (dotted numbers), else none. */
    static Object newerVersion(String asking) {
        Map<String, Object> latest = State.section("appVersion");
        String[] a = String.valueOf(latest.get("version")).split("\\.");
        String[] b = (asking == null ? "0" : asking).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? intOf(a[i]) : 0;
            int y = i < b.length ? intOf(b[i]) : 0;
            if (x != y) {
                return x > y ? new LinkedHashMap<>(latest) : null;
            }
        }
        return null;
    }

    static Object memberFlag(User u, String path, Map<String, String> p) {
        String type = p.get("type");
        String value = p.get("value");
        if (type == null || value == null || value.isEmpty()) {
            return fail(u, "缺少type或value");
        }
        u.flags.put(type, value);
        State.report(path, p);
        return ok(u, map("type", intOf(type), "value", value));
    }

    static Map<String, Object> tabs(String flags) {
        Map<String, Object> all = State.section("tabs");
        if (flags == null || flags.isEmpty()) {
            return new LinkedHashMap<>(all);
        }
        Map<String, Object> asked = new LinkedHashMap<>();
        for (String flag : flags.split(",")) {
            if (all.containsKey(flag.trim())) {
                asked.put(flag.trim(), all.get(flag.trim()));
            }
        }
        return asked;
    }

    /** Stores the statistic; a click on a download task ("usercenter_" + id) starts a download. */
    @SuppressWarnings("unchecked")
    static Object taskStatistic(User u, String path, Map<String, String> p) {
        String id = p.get("statisticid");
        if (id == null || id.isEmpty()) {
            return fail(u, "缺少statisticid");
        }
        State.report(path, p);
        for (Map.Entry<String, Object> tab : State.section("tabs").entrySet()) {
            for (Map<String, Object> task : (List<Map<String, Object>>) tab.getValue()) {
                Map<String, Object> app = (Map<String, Object>) task.get("actionSetting");
                if (id.equals(tab.getKey() + "_" + task.get("id")) && intOf(task.get("action")) == 4 && app != null) {
                    u.downloads.add(map("Id", u.downloads.size() + 1, "Name", app.get("name"), "AppId", "",
                            "Package", app.get("package"), "Channel", "", "IsInstalled", false, "InstalledTime", "",
                            "DownloadTime", State.now(), "ClickTime", State.now(), "Date", LocalDate.now().toString(),
                            "MemberId", u.id, "File_Address", app.get("url"), "clickedAt", System.currentTimeMillis()));
                }
            }
        }
        return ok(u, null);
    }

    /** The apps the user started to download in the last three days. */
    static List<Map<String, Object>> notInstalled(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : u.downloads) {
            if (System.currentTimeMillis() - (Long) d.get("clickedAt") < 3 * 86_400_000L) {
                list.add(d);
            }
        }
        return list;
    }

    /** One entry per configured withdraw amount, with what the user still lacks for it. */
    static Map<String, Object> withdrawList(User u) {
        Map<String, Object> setting = checkinSetting(u);
        boolean canCheckin = intOf(setting.get("checkinRemain")) > 0 && intOf(setting.get("checkinCountdown")) == 0;
        int loginDays = LocalDate.now().equals(u.lastCheckin) || LocalDate.now().minusDays(1).equals(u.lastCheckin)
                ? u.keepDays : 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> tier : State.<Map<String, Object>>list("withdraw")) {
            int needDays = intOf(tier.get("needlogindays"));
            int needViews = intOf(tier.get("needviewcount"));
            String message = loginDays < needDays ? "还需连续签到" + (needDays - loginDays) + "天"
                    : u.videos < needViews ? "还需观看" + (needViews - u.videos) + "个视频"
                    : u.coin < intOf(tier.get("coin")) ? "金币不足" : "";
            Map<String, Object> additional = map("ischeck", canCheckin, "ismultiple", false, "loginday", loginDays,
                    "needlogindays", needDays, "viewcount", u.videos, "needviewcount", needViews,
                    "isMeetViewCount", u.videos >= needViews, "message", message);
            list.add(map("coin", intOf(tier.get("coin")), "remain", intOf(tier.get("times")),
                    "drawtypesupport", map("weixin", true, "zhifubao", false), "additional", additional));
        }
        return map("additional", map("ischeck", canCheckin, "loginday", loginDays, "viewcount", u.videos),
                "bind", map("wechat", u.wechat, "alipay", 0), "wechat", u.wechat, "list", list);
    }

    // ---- real name

    static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** GB 11643: 17 digits and a check character, a real birth date not in the future, a Chinese name. */
    static Object idCard(User u, String id, String name) {
        boolean valid = id != null && id.matches("\\d{17}[\\dXx]") && name != null && name.matches("[\\u4e00-\\u9fa5.·]{2,}");
        if (valid) {
            try {
                LocalDate birth = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
                valid = !birth.isAfter(LocalDate.now()) && birth.getYear() >= 1900;
            } catch (RuntimeException badDate) {
                valid = false;
            }
        }
        if (valid) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            valid = "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
        }
        if (valid) {
            u.name = name;
            u.idcard = id.substring(0, 6) + "********" + id.substring(14);
        }
        return ok(u, map("result", valid));
    }

    // ---- state for runs and tests

    static List<Map<String, Object>> users() {
        synchronized (State.class) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : USERS.values()) {
                Map<String, Object> m = userModel(u);
                m.putAll(ext(u));
                m.putAll(map("openid", u.openid, "current", u == current, "keepDays", u.keepDays,
                        "checkinTimes", u.checkinTimes, "videos", u.videos, "newcomerDone", u.newcomerDone,
                        "flags", new LinkedHashMap<>(u.flags), "downloads", new ArrayList<>(u.downloads)));
                out.add(m);
            }
            return out;
        }
    }

    static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
