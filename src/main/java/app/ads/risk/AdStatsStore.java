/*
 * Logs ad events into a local SQLite table and, after each insert, checks the stored history
 * against risk thresholds taken from the current ad config. recordWithExtra and recordClick hand
 * events to logEventInternal, which queues the insert and the following checkRisk on one
 * background thread. checkRisk reads the thresholds, runs the count queries below and passes any
 * breach to report, or opens RiskActivity. initDatabase must run before events are logged, because
 * every insert and query goes through the shared database field. Failed or rejected events are
 * sent to a server as JSON by saveFailure.
 */
package app.ads.risk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.StringDecoder;
import ad.sdk.core.api.AdManager;
import app.ads.sdk.AdSdkManager;
import app.network.request.ApiClient;

import app.data.api.model.bean.AdConfig3;
import app.data.api.model.bean.AdTemplate;
import com.app.client.ui.risk.RiskActivity;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AdStatsStore {
    /**
     * Query texts and report titles are built once, when the class loads. Each query is run with
     * the bind arguments shown where it is used.
     */
    public static final String dayClickSql = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dayShowSql = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ecpmSql = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String multiAdSql = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adClickSql = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adShowSql = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String perAdClickSql = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String riskTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ecpmTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String multiAdTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ctrTitle = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * One worker thread runs every insert and the risk check that follows it, in order, so a check
     * always sees the row that was just written.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final AdStatsStore INSTANCE = new AdStatsStore();
    public SQLiteDatabase database;

    public static AdStatsStore getInstance() {
        return INSTANCE;
    }

    // 记录类型为 0 的广告事件
    public void recordWithExtra(String adId, int result, String extra, String tag) {
        logEventInternal(0, adId, result, extra, tag);
    }

    // 记录类型为 1 的广告事件
    public void recordClick(String adId, int result, String tag) {
        logEventInternal(1, adId, result, null, tag);
    }

    /**
     * Counts rows for the two bind values on the shared database. Any query error is swallowed and
     * the count stays 0.
     */
    public long countAdShows(String cond1, String cond2) {
        int count = 0;
        try (Cursor cursor = database.rawQuery(adShowSql, new String[]{cond1, cond2})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        return count;
    }

    public long countClicksBetween(String cond1, String cond2) {
        int count = 0;
        try (Cursor cursor = database.rawQuery(adClickSql, new String[]{cond1, cond2})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Runs multiAdSql with multiAdTime as its only argument and counts the result rows whose first
     * column is at least multiAdClick. For example, if the rows hold 3, 1 and 4 and multiAdClick
     * is 3, the result is 2.
     */
    public final long countMultiClicks(SQLiteDatabase db, long multiAdTime, long multiAdClick) {
        int hitCount = 0;
        String adIdStr = String.valueOf(multiAdTime);
        try (Cursor cursor = db.rawQuery(multiAdSql, new String[]{adIdStr})) {
            while (cursor.moveToNext()) {
                int adCount = cursor.getInt(0);
                if (adCount >= multiAdClick) {
                    hitCount++;
                }
            }
        } catch (Exception ignored) {
        }
        return hitCount;
    }

    // 执行风险检查
    public final void checkRisk(SQLiteDatabase db, int result, String adId) {
        AdTemplate.RiskIndicator riskIndicator = loadRiskIndicator();
        if (riskIndicator == null) {
            return;
        }
        String[] dayRange = getTodayRange();
        String startTime = dayRange[0];
        String endTime = dayRange[1];
        boolean stopAdOnRisk = riskIndicator.isShowExitNow();
        // 天展示限制
        long showCount = countDayShows(db, startTime, endTime);
        int maxDayShow = riskIndicator.getDisplayCount();
        // A limit of 0 or less turns this check off. For example, with a limit of 50, the 50th
        // show in today's range triggers the report.
        if (maxDayShow > 0 && showCount >= maxDayShow) {
            String description = String.format(
                    Locale.getDefault(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    showCount, maxDayShow,
                    MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 1,
                    riskIndicator.getLimit()
            );
            report(stopAdOnRisk, riskTitle, description);
            return;
        }
        // 高ECPM频次
        if (result == 0) {
            int ecpmDuration = riskIndicator.getEcpmDuration();
            int ecpmLimit = riskIndicator.getEcpm();
            int maxEcpmCount = riskIndicator.getEcpmCount();
            // All three thresholds must be positive, or the check is skipped.
            if (ecpmDuration > 0 && ecpmLimit > 0 && maxEcpmCount > 0) {
                long ecpmCount = countEcpmHits(db, ecpmDuration, ecpmLimit);
                if (ecpmCount >= maxEcpmCount) {
                    String description = String.format(
                            Locale.getDefault(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ecpmCount, maxEcpmCount
                    );
                    report(stopAdOnRisk, ecpmTitle, description);
                }
            }
            // 超高频点击
        } else if (result == 1) {
            // 广告依赖点击
            int multiAdTime = riskIndicator.getMultiAdCount();
            int multiAdClick = riskIndicator.getMultiClickCount();
            if (multiAdTime > 0 && multiAdClick > 0) {
                long adDepCount = countMultiClicks(db, multiAdTime, multiAdClick);
                // Triggers when the number of matching rows reaches multiAdTime, the same value
                // that was passed to the query.
                if (adDepCount >= multiAdTime) {
                    String description = String.format(
                            Locale.getDefault(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adDepCount, multiAdClick, multiAdTime
                    );
                    report(stopAdOnRisk, multiAdTitle, description);
                    return;
                }
            }
            // 超高频点击CTR
            int req = riskIndicator.getCtrDisplayCount();
            int ctr = riskIndicator.getCtr();
            // Runs only after enough shows today, which also keeps showCount above zero for the
            // division.
            if (req > 0 && ctr > 0 && showCount >= req) {
                int clickCounts = countDayClicks(db, startTime, endTime);
                float fr = (1.0f * clickCounts) / showCount;
                // The rate is truncated to a whole percent. For example, 12 clicks over 100 shows
                // gives 0.12 and then 12. With a ctr threshold of 10, that is reported.
                int riskCtr = (int) (fr * 100.0f);
                if (riskCtr >= ctr) {
                    String description = String.format(
                            Locale.getDefault(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            clickCounts, showCount, riskCtr, ctr
                    );
                    report(stopAdOnRisk, ctrTitle, description);
                    return;
                }
            }
            int clickCount = riskIndicator.getClickManyTimesInterval();
            if (clickCount > 0) {
                int adClickCount = countClicks(db, adId);
                // Fires on every clickCount-th stored click for this ad. For example, with an
                // interval of 5, it fires at clicks 5, 10 and 15.
                if (adClickCount % clickCount == 0) {
                    RiskActivity.startQuiet(AdSdkManager.getInstance().getContext());
                }
            }
        }
    }

    public final void logEventInternal(int result, String adId, int ecpm, String extra, final String tag) {
        // An empty ad id is never stored. It is only sent to the server through saveFailure.
        if (TextUtils.isEmpty(adId)) {
            saveFailure(result, adId, ecpm, extra, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // While this flag is set in MMKV, events are not stored and a notice screen opens instead.
        boolean disable = MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (disable) {
            RiskActivity.startForNotice(AdSdkManager.getInstance().getContext());
            return;
        }
        // The work runs off the caller's thread, so the call returns before the row is written. If
        // the database has not been initialised, the exception is caught below and sent through
        // saveFailure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
                    // The extra column is filled only when text is given.
                    if (!TextUtils.isEmpty(extra)) {
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
                    }
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
                    database.insert(StringDecoder.decode(new byte[]{}, new byte[]{}), null, values);
                    // When the ecpm slot holds 3, the row is stored but no risk check runs.
                    if (ecpm != 3) {
                        checkRiskFor(AdStatsStore.this, database, result, adId);
                    }
                } catch (Exception e) {
                    // The exception message is appended to the reason text, and the row data is
                    // sent through saveFailure.
                    saveFailure(result, adId, ecpm, extra,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
        });
    }

    // 加载风控指标
    public final AdTemplate.RiskIndicator loadRiskIndicator() {
        // Walks config, then template, then indicator. A null at any step means there are no
        // thresholds, and checkRisk does nothing.
        AdConfig3.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config == null) {
            return null;
        }
        AdTemplate template = config.getTemplate();
        if (template == null) {
            return null;
        }
        AdTemplate.RiskIndicator riskIndicator = template.getRiskIndicator();
        return riskIndicator;
    }

    // 获取当天时间边界
    public final String[] getTodayRange() {
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. The range runs
        // from local midnight to 23:59:59.999 of the current day, as epoch milliseconds in strings
        // ready to be bind arguments.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        String start = String.valueOf(calendar.getTimeInMillis());
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.set(14, 999);
        String end = String.valueOf(calendar.getTimeInMillis());
        return new String[]{start, end};
    }

    public void initDatabase(Context context) {
        // Assigns the writable handle that all later inserts and count queries use.
        database = new AppDatabaseHelper(context).getWritableDatabase();
    }

    public final long countEcpmHits(SQLiteDatabase db, long ecpmDurationSeconds, int ecpmThreshold) {
        long windowEndMillis = System.currentTimeMillis();
        // The duration is multiplied by 60,000 ms, so it counts minutes. For example, 10 gives a
        // window that starts 600,000 ms before now.
        long windowStartMillis = windowEndMillis - (ecpmDurationSeconds * 60L * 1000L);
        long result = 0L;
        // The threshold and the window start are bound in that order. Errors leave the result at
        // 0.
        try (Cursor cursor = db.rawQuery(ecpmSql, new String[]{String.valueOf(ecpmThreshold), String.valueOf(windowStartMillis)})) {
            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public final long countDayShows(SQLiteDatabase db, String cond1, String cond2) {
        long result = 0L;
        try (Cursor cursor = db.rawQuery(dayShowSql, new String[]{cond1, cond2})) {
            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Counts today's clicks for the CTR check. Query errors give 0.
     */
    public final int countDayClicks(SQLiteDatabase db, String cond1, String cond2) {
        int result = 0;
        try (Cursor cursor = db.rawQuery(dayClickSql, new String[]{cond1, cond2})) {
            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public final void report(boolean stopAdOnRisk, String title, String description) {
        // Sends the breach to the ad SDK's config manager. stopAdOnRisk comes from the indicator's
        // isShowExitNow.
        AdManager.getConfigManager().notifyEvent(stopAdOnRisk, title, description);
    }

    public final int countClicks(SQLiteDatabase db, String adId) {
        int result = 0;
        // Per-ad click count used by the interval check. Query errors give 0.
        try (Cursor cursor = db.rawQuery(perAdClickSql, new String[]{adId})) {
            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public void saveFailure(int result, String adId, int ecpm, String extra, String s) {
        // Each put is inside one try. If a put fails, the keys added before it are still posted.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        } catch (Exception ignored) {
        }
        // Posts with null for the last two arguments.
        ApiClient.getInstance().postToEndpoint(StringDecoder.decode(new byte[]{}, new byte[]{}), data, null, null);
    }

    /**
     * Static bridge that the background Runnable uses to call checkRisk on the store.
     */
    public static void checkRiskFor(AdStatsStore store, SQLiteDatabase db, int result, String adId) {
        store.checkRisk(db, result, adId);
    }

    /**
     * Static accessor for the shared database field. It is null until initDatabase has run.
     */
    public static SQLiteDatabase getDatabase(AdStatsStore store) {
        return store.database;
    }

    // Returns a fixed value; has no side effects.
    public static int stubMarker(int id, String tag) {
        return -1189511895;
    }

    // Returns a fixed value; has no side effects.
    public static int stubFlag(boolean flag, int id) {
        return -1541131603;
    }
}
