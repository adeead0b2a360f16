/*
 * Loads reward-video and full-screen-video ads through the TTAdNative SDK, using one shared
 * instance. loadAd passes each request to a SerialExecutor, which hands tasks one at a time to a
 * single-thread pool, so SDK load calls start in the order they were submitted. Each task builds
 * an AdSlot and asks the SDK to load. The SDK callback either gives the ad to the caller's
 * listener or, when no listener was passed, caches it by ad id. takeRewardAd and takeFullScreenAd
 * later remove and return a cached ad.
 */
package ads.selection;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;

import app.StringDecoder;
import app.ad.listener.AdListener;
import app.ad.listener.FullScreenAdListener;
import app.ad.listener.RewardAdListener;
import app.ads.sdk.AdSdkManager;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 穿山甲 广告 加载
 */
public class AdVideoLoader {

    /**
     * Holds at most 128 waiting tasks. SerialExecutor submits a new task only from the finally
     * block of the running one, so this queue holds at most one entry from that path.
     */
    private static final BlockingQueue<Runnable> workQueue;

    private static final ThreadFactory threadFactory;

    /**
     * Filled only when a load completes with no listener. A second load for the same ad id
     * replaces the ad cached earlier.
     */
    private final Map<String, TTRewardVideoAd> rewardAds = new ConcurrentHashMap<>();
    private final Map<String, TTFullScreenVideoAd> fullScreenAds = new ConcurrentHashMap<>();

    /**
     * Marked volatile so that the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private volatile static AdVideoLoader instance = null;

    private Context context;
    private TTAdNative adNative;
    private static final Executor threadPool;
    /**
     * Assigned only inside getInstance, next to instance, so dispatchLoad relies on getInstance
     * having run first.
     */
    private static Executor executor;

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock stops two racing threads from both creating an instance and its executor.
     */
    public static AdVideoLoader getInstance() {
        if (instance == null) {
            markStep();
            synchronized (AdVideoLoader.class) {
                if (instance == null) {
                    instance = new AdVideoLoader();
                    executor = new SerialExecutor();
                }
            }
        }
        markStep();
        return instance;
    }

    private static int markStep() {
        return 2056291437;
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        markStep();
        markStep();
        // Thread names are a decoded prefix followed by a counter that starts at 1, so the first
        // thread ends in 1 and the next in 2.
        threadFactory = new ThreadFactory() {

            private final AtomicInteger count;

            {
                tag(true, "", 0.4235242f);
                this.count = new AtomicInteger(1);
            }

            @Override
            public Thread newThread(Runnable r) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(count.getAndIncrement());
                return new Thread(r, sb.toString());
            }

            private static String tag(boolean seed, String s0, float p1) {
                return "";
            }
        };
        markStep();
        workQueue = new LinkedBlockingQueue<>(128);
        // Core and maximum sizes are both 1, and core threads are kept by default, so the
        // one-second keep-alive never removes the worker.
        threadPool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    /**
     * 广告加载
     *
     * @param adRequest 广告请求
     * @param config    广告配置
     * @param mType     广告类型
     */
    public void loadAd(AdRequest adRequest, AdConfig2 config, int mType, @Nullable AdListener listener) {
        // A null config is dropped without a word, and no listener callback fires.
        if (null != config) {
            markStep();
            dispatchLoad(adRequest, config, mType, listener);
        }
    }

    /**
     * 调用该方法，实际上是请求广告 加载资源 数据
     */
    private void requestRewardAd(final AdRequest request, AdConfig2 config, final AdListener listener) {
        // Without a TTAdNative, a listener, if one is given, gets error code 2400 at once and no
        // SDK request is made. The listener must be a RewardAdListener, or the cast throws
        // ClassCastException.
        if (getAdNative() == null) {
            markStep();
            if (null != listener) {
                ((RewardAdListener) listener).onError(2400, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TTAdNative.RewardVideoAdListener ttAdListener = new TTAdNative.RewardVideoAdListener() {
            private static boolean mark(int seed, int code, String module, float ratio) {
                return false;
            }

            @Override
            public void onError(int code, String message) {
                if (null != listener) {
                    mark(599004594, 134797630, "", 0.25622845f);
                    // The SDK code and message are formatted into the text only. The listener's
                    // code argument is always 2400 here, while the full-screen path passes the SDK
                    // code through.
                    String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), code, message);
                    ((RewardAdListener) listener).onError(2400, format);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A loaded ad goes to the listener when one exists, or otherwise into rewardAds
                // under the config's ad id for takeRewardAd. A null ad is reported as error 2400.
                if (null != ad) {
                    if (null != listener) {
                        mark(-381933248, -1711705227, "", 0.28148133f);
                        ((RewardAdListener) listener).onRewardVideoAdLoad(ad);
                    } else {
                        getRewardAds(AdVideoLoader.this).put(config.getAdId(), ad);
                    }
                } else {
                    if (null != listener) {
                        mark(269151907, -1210354027, "", 0.3773504f);
                        ((RewardAdListener) listener).onError(2400, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {

            }
        };
        // Reward loads build the slot with native ad type 7, and requestFullScreenAd uses 8.
        getAdNative().loadRewardVideoAd(buildAdSlot(request, config.getAdId(), 7), ttAdListener);
        markStep();
    }

    /**
     * 调用该方法，实际上是请求广告 加载资源 数据
     */
    private void requestFullScreenAd(final AdRequest request, final AdConfig2 config, final AdListener listener) {
        // Same guard as the reward path, but it reports code 5200 and casts to
        // FullScreenAdListener.
        if (getAdNative() == null) {
            markStep();
            if (null != listener) {
                ((FullScreenAdListener) listener).onError(5200, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TTAdNative.FullScreenVideoAdListener fullScreenVideoAdListener = new TTAdNative.FullScreenVideoAdListener() {

            private static float mark(String tag, int key, long salt) {
                return 0.60888374f;
            }

            @Override
            public void onError(int code, String message) {
                // The SDK's own code and message reach the listener unchanged.
                if (null != listener) {
                    mark("", -437328433, 397828797086590756L);
                    ((FullScreenAdListener) listener).onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A null ad with no listener is dropped and nothing is cached.
                if (null != ad) {
                    mark("", 352027210, -759063522064389720L);
                    if (null != listener) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        ((FullScreenAdListener) listener).onFullScreenVideoAdLoad(ad);
                    } else {
                        mark("", 1048153184, 3743750626344595657L);
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        getFullScreenAds(AdVideoLoader.this).put(config.getAdId(), ad);
                    }
                } else if (null != listener) {
                    ((FullScreenAdListener) listener).onError(5200, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                mark("", 162771962, 8001296545717136360L);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        };
        getAdNative().loadFullScreenVideoAd(buildAdSlot(request, config.getAdId(), 8), fullScreenVideoAdListener);
        markStep();
    }

    private AdSlot buildAdSlot(AdRequest request, String adId, int type) {
        // The device id from AdSdkManager becomes the slot's user id.
        String userID = AdSdkManager.getInstance().getDeviceId();

        markStep();
        // Requests one ad per load, with a 1080x1920 image size.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adId).setAdCount(1)
                .setImageAcceptedSize(1080, 1920);
        markStep();
        // A request orientation of 0 maps to SDK value 1, and any other value maps to 2. The media
        // extra is always the text "15".
        AdSlot.Builder slotBuilder = builder
                // 期望模板渲染的view大小
                .setExpressViewAcceptedSize(500.0f, 500.0f)
                // 设置是否支持dpl
                .setSupportDeepLink(true)
                .setNativeAdType(type)
                // 设置期望视频播放方向
                .setOrientation(request.getOrientation() == 0 ? 1 : 2)
                // 广告扩展字段
                .setMediaExtra(Integer.toString(15));
        markStep();
        // 用户id
        return slotBuilder.setUserID(userID).build();
    }

    /**
     * 调用该方法，实际上是请求广告 加载资源 数据
     */
    private void dispatchLoad(final AdRequest request, final AdConfig2 config, final int mType, final AdListener listener) {
        // mType 4 loads a reward ad and 5 loads a full-screen ad. Any other value does nothing,
        // and no listener is ever called.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mType == 4) {
                    invokeRewardLoad(AdVideoLoader.this, request, config, listener);
                } else {
                    mark(4627309906573753674L, "");
                    if (mType == 5) {
                        invokeFullScreenLoad(AdVideoLoader.this, request, config, listener);
                    }
                }
                mark(9163631533579959011L, "");
            }
        };
        // The next queued task starts once this task returns, which happens after the SDK load
        // call is made, not when its callback arrives. Callbacks for several loads can therefore
        // overlap.
        executor.execute(task);
        markStep();
    }

    private static long mark(long seed, String msg) {
        return -7100138315535576797L;
    }

    public TTRewardVideoAd takeRewardAd(AdConfig2 config) {
        TTRewardVideoAd ttRewardVideoAd = null;
        if (null != config) {
            markStep();
            String adId = config.getAdId();
            // Removing the entry means each cached ad is handed out once. A null or empty ad id,
            // or an id with nothing cached, returns null.
            if (!DeviceUtils2.isNullOrEmpty(adId) && rewardAds.containsKey(adId)) {
                ttRewardVideoAd = rewardAds.get(adId);
                markStep();
                rewardAds.remove(adId);
            }
        }
        markStep();
        return ttRewardVideoAd;
    }

    public TTFullScreenVideoAd takeFullScreenAd(AdConfig2 config) {
        TTFullScreenVideoAd ttFullScreenVideoAd = null;
        markStep();
        if (null != config) {
            String adId = config.getAdId();
            // Same rule as takeRewardAd: only a non-empty ad id with a cached entry yields an ad,
            // and taking it removes it.
            if (null != adId && !adId.equals("") && fullScreenAds.containsKey(adId)) {
                markStep();
                ttFullScreenVideoAd = fullScreenAds.get(adId);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                fullScreenAds.remove(adId);
            }
        }
        markStep();
        return ttFullScreenVideoAd;
    }

    /**
     * Built on first use from AdSdkManager's context and ad manager. It is reached from the
     * request methods, which run on the single pool thread.
     */
    private TTAdNative getAdNative() {
        if (adNative == null) {
            context = AdSdkManager.getInstance().getContext();
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(context);
        }
        markStep();
        return adNative;
    }

    /**
     * Lets the anonymous SDK listeners reach this instance's full-screen cache.
     */
    private static Map getFullScreenAds(AdVideoLoader instance) {
        return instance.fullScreenAds;
    }

    private static void invokeFullScreenLoad(AdVideoLoader instance, AdRequest request, AdConfig2 config, AdListener listener) {
        instance.requestFullScreenAd(request, config, listener);
    }

    /**
     * Lets the anonymous SDK listeners reach this instance's reward cache.
     */
    private static Map getRewardAds(AdVideoLoader instance) {
        return instance.rewardAds;
    }

    private static void invokeRewardLoad(AdVideoLoader instance, AdRequest request, AdConfig2 config, AdListener listener) {
        instance.requestRewardAd(request, config, listener);
    }

    /**
     * Keeps submitted tasks in an ArrayDeque and has at most one of them in threadPool at a time.
     * Each task is wrapped so that, when it finishes or throws, its finally block calls
     * scheduleNext to start the next task.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks;

        Runnable active;

        SerialExecutor() {
            placeholder();
            tasks = new ArrayDeque<>();
        }

        private static String placeholder() {
            return "";
        }

        @Override
        public synchronized void execute(final Runnable r) {
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        mark(1432888756, -1983247564);
                        scheduleNext();
                    }
                }
            });
            // Starts the chain only when nothing is running. Otherwise the running task's finally
            // block picks up this task later.
            if (active == null) {
                placeholder();
                scheduleNext();
            }
        }

        private static int mark(int threshold, int mode) {
            return 555919694;
        }

        synchronized void scheduleNext() {
            // poll returns null on an empty deque, which sets active back to null so the next
            // execute call restarts the chain.
            if ((active = tasks.poll()) != null) {
                placeholder();
                threadPool.execute(active);
            }
        }
    }
}
