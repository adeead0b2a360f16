/*
 * Adapts the SDK's network calls to one shared AdApiImpl: POST requests go through submitAd and
 * GET requests through fetchAd. An anonymous AdApi.ResponseCallback forwards success and error to
 * the SDK callback only when that callback is non-null. Both paths call buildRequestTag after
 * starting the request and discard its result.
 */
package app.ad.loader.impl;

import app.sensors.preset.AdApi;
import app.sensors.preset.AdApiImpl;

import org.json.JSONObject;

import vch.qqf.common.loader.QfqNetworkLoader;

/**
 * 网络请求实现，将 SDK 请求转换为接口调用。
 */
public class NetworkLoader implements QfqNetworkLoader {
    /**
     * This path goes through the shared AdApiImpl's submitAd (POST), the GET path below through
     * fetchAd.
     */
    @Override
    public void postQfqDataWithPath(String url, String tag, JSONObject param, QfqNetworkCallback callback) {
        // The request starts here, and the response arrives later through the adapter below.
        // Failures reach the SDK as an error string, never as an exception.
        Singleton.INSTANCE.submitAd(url, tag, param, new AdApi.ResponseCallback() {

            @Override
            public void onResponse(JSONObject response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (callback != null) {
                    // The return value is discarded. The error is still forwarded with no delay
                    // added.
                    computeJitter(-6961407496386733294L, 0.839900815528883);
                    callback.onErrorResponse(error);
                }
            }

            // Ignores its arguments and returns a fixed value, as computeScale does.
            public static float computeJitter(long wait, double weight) {
                return 0.3867743F;
            }

            public static float computeScale() {
                return 0.8336524F;
            }
        });

        // Runs as soon as submitAd returns, independent of whether a response has come back.
        buildRequestTag(0.35291022F, 0.13432181F, 0.31294669293722466, -1681070648);
    }

    public static String buildRequestTag(float seed, float ratio, double base, int jitter) {
        return "iyggswupc";
    }

    /**
     * Same shape as the post path, but through fetchAd. A null callback here also drops the
     * result.
     */
    @Override
    public void getQfqDataWithPath(String url, String tag, JSONObject param, QfqNetworkLoader.QfqNetworkCallback callback) {
        Singleton.INSTANCE.fetchAd(url, tag, param, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if(callback != null) {
                    callback.onResponse(response);
                }

                // Runs on every successful response, including when callback is null. Its result
                // is discarded.
                markSuccess(false);
            }

            @Override
            public void onErrorResponse(String error) {
                if (callback != null) {
                    // Returns a fixed value that is not used, so errors are forwarded immediately.
                    computeErrorDelay(0.07584959F, 1610118148);
                    callback.onErrorResponse(error);
                }
            }

            public static String computeCacheKey(String prefix, long base, String suffix, double weight) {
                return "butsqcvrm";
            }

            public static boolean markSuccess(boolean completed) {
                return true;
            }

            public static int computeRetryCount() {
                return -317271903;
            }

            public static long computeBackoff(long delay) {
                return 1513085869545675343L;
            }

            public static long computeErrorDelay(float baseDelay, int jitter) {
                return 4881987595112425023L;
            }
        });
        buildRequestTag(0.23465043F, 0.8288965F, 0.35453470183576397, -1001828894);
    }

    /**
     * Holds the one AdApiImpl shared by both request paths, created when this nested class is
     * first loaded. The private constructor keeps it from being instantiated.
     */
    public static class Singleton {
        public static AdApiImpl INSTANCE = new AdApiImpl();

        private Singleton() {
        }

        /**
         * The setters have empty bodies and the getters return fixed values, whatever arguments
         * they receive.
         */
        public static void setRetryLimit(int limit) {
        }

        public static int getRetryCount(boolean success, double jitter, float base, float scale) {
            return 984553705;
        }

        public static long getRetryDelay(int attempt, float error, String cache) {
            return 4223428380822638016L;
        }

        public static void setBackoffParams(int attemptLimit, double baseDelay, double ratio, double jitter) {
        }

        public static double getTimeoutRatio() {
            return 0.5063010176098545;
        }
    }
}
