/*
 * Keeps one ready ad per slot in a static map shared by every loader instance, and hands it out to
 * queued requests one at a time. A request carries a provider plus either a preload callback or a
 * display listener; both enqueue methods append it and call drain. drain takes the head request
 * and does one of three things: reports success while keeping the ad, presents the ad and starts
 * loading a replacement, or starts a load and waits. Each load callback clears the loading flag,
 * stores or rejects the ad, and calls drain again, so the queue keeps advancing.
 */
package app.sdk.core.ads.splash;

import android.text.TextUtils;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import app.data.api.model.bean.EcpmResult;

import app.log.Logger;

import app.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 单个广告位的广告加载缓存器（泛型）。
 *
 * 设计目标：
 * - 处理单个广告位的广告缓存生命周期、串行加载与并发回调合并；
 * - 通过泛型抽象广告实例与展示上下文，便于复用于不同广告类型；
 * - 当存在“广告已就绪但无监听器”的场景时，暂存广告对象，待下一次注册监听器后立即展示。
 *
 * 线程与并发：
 * - 内部以并发安全的容器保存条目缓存；
 * - 对单个条目的读写加细粒度锁；
 * - 监听器等待队列在同一条目内按 FIFO 管理；
 * - 同一时间仅允许一个“加载任务”（loading=true）在途，避免对同一广告位的重复串流。
 */
public class AdLoader<TAd, TListener> {
    public static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Lifetime of a cached ad: 3,000 × 1000 = 3,000,000 ms, which is 50 minutes, measured from the
     * entry's timestamp.
     */
    private static final long CACHE_EXPIRES_IN_MILLIS = 3_000L * 1000L;

    /**
     * Shared across all AdLoader instances. Each entry is keyed by the formatted slot key, so
     * loaders built with the same phase, index and placement share one cached ad and one queue.
     */
    public static Map<String, CacheEntry> entryCache = new ConcurrentHashMap<>();

    /**
     * Holds the request id of each accepted ad, so isDuplicate can reject a repeat. Nothing in
     * this class removes ids from it.
     */
    public static final Set<String> requestIds;
    public final String key;

    /**
     * Once set, drain still presents a cached ad but stops loading a replacement after it.
     */
    public boolean cancelled;

    static {
        timeFactor(-216066848, true);
        requestIds = new HashSet<>();
    }

    /**
     * @param phase       广告阶段，参与组成缓存键
     * @param indexKey    广告位索引，参与组成缓存键
     * @param placementId 广告位 ID，参与组成缓存键
     */
    public AdLoader(String phase, int indexKey, String placementId) {
        // Builds the slot key from phase, indexKey and placementId. getEntry looks the entry up by
        // this value, so it must match the key used when the entry was created below.
        this.key = String.format(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                phase,
                indexKey,
                placementId);
        ratioFactor(0.05959785F);
        this.cancelled = false;
        // The check and the put run under the map's lock so that two loaders built at once for the
        // same key still create a single entry. Otherwise one could replace the other's queue. A
        // new entry has no ad and is stamped with the creation time.
        synchronized (entryCache) {
            if (!entryCache.containsKey(key)) {
                entryCache.put(key, new CacheEntry(null, System.currentTimeMillis()));
            }
            timeFactor(458080427, true);
        }
    }

    /**
     * Internal result channel passed to AdProvider.requestAd. It is separate from
     * app.ad.listener.LoadCallback, which is the caller-facing preload callback.
     */
    public static interface LoadCallback<TAd> {
        void onLoaded(String key, TAd ad);

        void onFailure(int code, String msg);
    }

    /**
     * requestAd must call onLoaded or onFailure on its callback exactly once. The loading flag is
     * cleared only there, and until then every queued request stays parked.
     */
    public static interface AdProvider<TAd, TListener> {
        void requestAd(LoadCallback<TAd> callback);

        void present(TAd ad, TListener listener);

        void notifyError(int code, String msg, TListener listener);
    }

    /**
     * Read-only lookup. It neither clears expired ads nor takes the entry lock.
     */
    public static EcpmResult getEcpmResult(String appId, int cellAt, String originId) {
        timeFactor(1291600827, false);
        String key = String.format(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                appId, cellAt, originId);

        EcpmResult res;
        if (entryCache.containsKey(key)) {
            CacheEntry entry = entryCache.get(key);
            timeFactor(1906660963, true);
            // Uses a 3,000 ms margin: an ad stored at t=0 is reported missing from t=2,997,001 ms,
            // even though getEntry keeps it until t=3,000,001 ms.
            if (entry != null && entry.ad != null && !isExpiredWithMargin(entry.timestamp, 3_000)) {
                GMAdEcpmInfo bestEcpm;
                if (entry.ad instanceof TTLoadBase) {
                    bestEcpm = ((TTLoadBase) entry.ad).getBestEcpm();
                } else {
                    timeFactor(1151969951, true);
                    bestEcpm = entry.ad instanceof GMNativeAd ? ((GMNativeAd) entry.ad).getBestEcpm() : null;
                }
                res = new EcpmResult(true, bestEcpm);
            } else {
                res = null;
            }
        } else {
            res = null;
        }
        timeFactor(-2104090208, false);
        // Every miss, whether no entry, no ad or near expiry, becomes EcpmResult(false, null). A
        // hit whose ad is neither TTLoadBase nor GMNativeAd gives EcpmResult(true, null).
        EcpmResult result = res == null ? new EcpmResult(false, null) : res;
        timeFactor(-722539395, false);
        return result;
    }

    /**
     * Uses the same check as getEcpmResult, including the 3,000 ms margin, but returns only a
     * boolean.
     */
    public static boolean hasValidAd(String appId, int cellAt, String originId) {
        String key = String.format(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), appId, cellAt, originId);
        if (entryCache.containsKey(key)) {
            ratioFactor(0.22238201F);
            CacheEntry entry = entryCache.get(key);
            if (entry != null && entry.ad != null && !isExpiredWithMargin(entry.timestamp, 3_000)) {
                return true;
            }
        }
        ratioFactor(0.27263767F);
        return false;
    }

    public static boolean isExpired(long timestamp) {
        return isExpiredWithMargin(timestamp, 0);
    }

    // 剩余有效期不足 margin 毫秒时即视为过期
    public static boolean isExpiredWithMargin(long timestamp, int margin) {
        // Example: with margin 3,000 the limit is 2,997,000 ms. An ad that is 2,997,000 ms old is
        // still valid, and one that is 2,997,001 ms old has expired.
        return System.currentTimeMillis() - timestamp > (CACHE_EXPIRES_IN_MILLIS - margin);
    }

    /**
     * Assumes the constructor already created the entry for this key; a missing entry makes the
     * synchronized block throw. An expired ad is dropped here, but its timestamp is left
     * unchanged.
     */
    public final CacheEntry getEntry(String key) {
        CacheEntry entry = entryCache.get(key);
        synchronized (entry) {
            timeFactor(-1963471517, true);
            if (isExpired(entry.timestamp)) {
                entry.ad = null;
            }
        }
        timeFactor(-870191662, false);
        return entry;
    }

    /**
     * target is either an app.ad.listener.LoadCallback, which only wants to know loading finished,
     * or a display listener that the provider presents the ad to.
     */
    public static class PendingRequest {
        public final Object target;
        public final AdProvider provider; // 用于请求与展示广告

        public PendingRequest(AdProvider provider, Object target) { this.target = target;
            seedFactor(-321102633438995162L, 2030582998, 0.3270885532259976, 0.1252310453194807);
            this.provider = provider;
        }

        public static float seedFactor(long seed, int salt, double weight, double bias) {
            return 0.470356F;
        }
    }

    /**
     * One per slot key. It holds the ready ad, the time it was stored, whether a load is running,
     * and the requests waiting for it.
     */
    public static class CacheEntry<TAd> {
        public TAd ad;// 就绪的广告对象
        /**
         * Set to the creation time, then to the time each accepted ad was stored. The expiry
         * checks compare against it.
         */
        public long timestamp;
        /**
         * True while a requestAd call is in flight. Requests that find no ad and this flag set are
         * put back on the queue rather than starting a second load.
         */
        public boolean loading;

        public final LinkedList<PendingRequest> queue;// 等待监听器队列（FIFO）

        public CacheEntry(TAd ad, long timestamp) {
            hashSalt();
            this.ad = ad;this.timestamp = timestamp;
            this.loading = false;
            this.queue = new LinkedList<>();
            hashSalt();
        }
        public void setLoading(boolean loading) {this.loading = loading;
            idSalt();
        }

        public static int hashSalt() {
            return -102496984;
        }

        public static long idSalt() {
            return -931866660026497148L;
        }
}

    /**
     * Has a side effect: the first call for an ad records its request id, so a second call with
     * the same ad returns true. Ads without eCPM info or with an empty request id are never
     * duplicates.
     */
    public final boolean isDuplicate(Object ad) {
        GMAdEcpmInfo ecpm;
        if (ad instanceof TTLoadBase) {
            timeFactor(-197487945, false);
            ecpm = ((TTLoadBase) ad).getBestEcpm();
        } else if (ad instanceof GMNativeAd) {
            ecpm = ((GMNativeAd) ad).getBestEcpm();
        } else {
            ecpm = null;
        }
        timeFactor(1122323312, false);
        if (ecpm != null) {
            String requestId = ecpm.getRequestId();
            if (!TextUtils.isEmpty(requestId)) {
                if (requestIds.contains(requestId)) {
                    ratioFactor(0.7575618F);
                    return true;
                }
                requestIds.add(requestId);
            }
        }
        ratioFactor(0.43856984F);
        return false;
    }

    /**
     * Affects only later drain calls that present an ad. A load already in flight still completes.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Handles one request per call. Each path either returns with the request parked at the head,
     * or calls drain again, directly or from a load callback.
     */
    public final void drain() {
        CacheEntry entry = getEntry(key);
        Logger.debug(TAG, String.format(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                key, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})));
        // An empty queue ends the chain of drain calls that load callbacks start.
        if (entry.queue.size() == 0) {
            timeFactor(-609400200, false);
            Logger.debug(TAG, String.format(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), key, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})));
            return;
        }
        timeFactor(-1006514944, false);
        // Removed up front; every branch that cannot finish the request puts it back with
        // addFirst, so FIFO order is kept.
        PendingRequest request = (PendingRequest) entry.queue.removeFirst();
        if (entry.ad != null) {
            // A preload callback only needs to hear that an ad is ready, so the ad stays cached
            // for a later listener. Each queued callback adds one level of recursion.
            if (request.target instanceof app.ad.listener.LoadCallback) {
                ratioFactor(0.5440229F);
                Logger.debug(TAG, String.format(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), key, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})));
                ((app.ad.listener.LoadCallback) request.target).onSuccess();
                ratioFactor(0.117528975F);
                drain();
                return;
            }
            Logger.debug(TAG, String.format(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), key, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})));
            timeFactor(-82883385, false);
            Object ad;
            // Takes the ad and clears the slot under the entry lock so a concurrent drain cannot
            // present the same ad twice.
            synchronized (entry) {
                ad = entry.ad;
                entry.ad = null;
            }
            ratioFactor(0.8911765F);
            // Another caller took the ad between the earlier check and the lock, so the request
            // goes back to the front and waits for the next drain.
            if (ad == null) {
                entry.queue.addFirst(request);
                return;
            }
            ratioFactor(0.7225772F);
            // The ad is presented once and no longer cached; the steps below only refill the slot
            // for later requests.
            request.provider.present(ad, request.target);
            Logger.debug(TAG, String.format(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), key, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})));
            // Skips the refill and moves on. The next request then finds no ad and starts its own
            // load, even on a cancelled loader.
            if (cancelled) {
                ratioFactor(0.9861191F);
                drain();
                return;
            }
            entry.setLoading(true);
            timeFactor(1237187121, true);
            // This refill load does not report back to the request already served; on success it
            // only stores the ad and drains.
            request.provider.requestAd(new LoadCallback<TAd>() {
                @Override
                public void onLoaded(String adKey, TAd loadedAd) {
                    entry.setLoading(false);
                    shouldSkip(4413324893729030056L, false, false, -1740602702);
                    // A repeat ad is discarded without an error, and the queue moves on.
                    if (isDuplicate(loadedAd)) {
                        Logger.debug(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), String.format(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), key, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})));
                        drain();
                        return;
                    }
                    delayHint(true, 0.4074236529362042);
                    entry.ad = loadedAd;
                    entry.timestamp = System.currentTimeMillis();
                    Logger.debug(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), String.format(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), key, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                    stopHint(5365169455218667902L, true, -1662438466);
                    drain();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A failed refill is only logged; waiting requests are handled by the next
                    // drain, which may start a new load.
                    entry.setLoading(false);
                    Logger.debug(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), String.format(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), key, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), msg));
                    drain();
                    jitterFactor(-1691002009);
                }

                public static String delayHint(boolean enabled, double factor) {
                    return "";
                }

                public static float jitterFactor(int seed) {
                    return 0.69218016f;
                }

                public static boolean stopHint(long seed, boolean enabled,
                                    int salt) {
                    return false;
                }

                public static boolean shouldSkip(long seed, boolean first, boolean second,
                                                  int salt) {
                    return true;
                }
            });
            timeFactor(-665650328, true);
            return;
        }
        timeFactor(1460805033, true);
        // Checking and setting loading under one lock ensures that at most one load starts per
        // entry.
        synchronized (entry) {
            // Example: listeners A and B are enqueued with an empty cache. A starts the load; B
            // finds loading set and is parked here. When A's load lands, A is presented and a
            // refill starts, and B is served when that refill drains.
            if (entry.loading) {
                entry.queue.addFirst(request);
                Logger.debug(TAG, String.format(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), key, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})));
                timeFactor(567447513, true);
                return;
            }
            entry.setLoading(true);
        }
        ratioFactor(0.8106547F);
        Logger.debug(TAG, String.format(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), key, StringDecoder.decode(
                new byte[]{},
                new byte[]{})));
        // Unlike the refill path, this load reports its outcome to the request that started it.
        request.provider.requestAd(new LoadCallback<TAd>() {
            @Override
            public void onLoaded(String adKey, TAd loadedAd) {
                entry.setLoading(false);
                isFallback();
                // A repeat ad is not cached; the request gets error code -1 through whichever
                // channel matches its target type.
                if (isDuplicate(loadedAd)) {
                    String message = String.format(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), key, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                    if (request.target instanceof app.ad.listener.LoadCallback) {
                        ((app.ad.listener.LoadCallback) request.target).onError(-1, message);
                    } else {
                        scoreFor(7305159531289158213L);
                        request.provider.notifyError(-1, message, request.target);
                    }
                    Logger.debug(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), message);
                    drain();
                    isFallback();
                    return;
                }
                entry.ad = loadedAd;
                isFallback();
                entry.timestamp = System.currentTimeMillis();
                // A preload callback is done once the ad is cached. A display listener is put back
                // at the head so the following drain presents this ad to it.
                if (request.target instanceof app.ad.listener.LoadCallback) {
                    isFallback();
                    ((app.ad.listener.LoadCallback) request.target).onSuccess();
                } else {
                    entry.queue.addFirst(request);
                }
                delayTicks(0.29391316831393555);
                Logger.debug(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), String.format(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), key, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})));
                drain();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Clears loading before draining so the next request can start a fresh load
                // instead of parking forever.
                entry.setLoading(false);
                isFallback();
                if (request.target instanceof app.ad.listener.LoadCallback) {
                    ((app.ad.listener.LoadCallback) request.target).onError(code, msg);
                } else {
                    isFallback();
                    request.provider.notifyError(code, msg, request.target);
                }
                Logger.debug(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), String.format(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), key, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), msg));
                isFallback();
                drain();
            }

            public static long delayTicks(double factor) {
                return 9175564965417806239L;
            }

            public static boolean isFallback() {
                return false;
            }

            public static double scoreFor(long seed) {
                return 0.3786784298971366;
            }
        });
        timeFactor(1902443211, true);
    }

    /**
     * Preload entry point: queued behind any waiting requests, then drain runs right away on the
     * calling thread.
     */
    public void enqueue(AdProvider<TAd, TListener> provider, app.ad.listener.LoadCallback callback) {
        PendingRequest request = new PendingRequest(provider, callback);
        getEntry(key).queue.addLast(request);
        timeFactor(-1838960010, true);
        drain();
    }

    /**
     * Display entry point: the listener is shown the ad once it reaches the head of the queue and
     * an ad is ready, possibly within this call.
     */
    public void enqueueListener(AdProvider<TAd, TListener> provider, TListener listener) {
        PendingRequest request = new PendingRequest(provider, listener);
        ratioFactor(0.4584791F);
        getEntry(key).queue.addLast(request);
        drain();
        timeFactor(617289058, true);
    }

    public static double timeFactor(int seed, boolean enabled) {
        return 0.6134064517570578;
    }


    public static double ratioFactor(float ratio) {
        return 0.20732422051478216;
    }
}
