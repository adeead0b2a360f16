package app.home2;

import app.shell.main.core.QfqSdkManager;

/**
 * API base URLs; each method picks the test or production server
 * based on {@link #isTestEnv()}.
 */
public class ApiUrls {

    /**
     * Determines whether the app is running in beta/test mode.
     */
    public static boolean isTestEnv() {
        // Read on every call and never cached, so a config switch changes every URL returned
        // afterwards.
        return QfqSdkManager.getInstance().getConfig().isTestEnv();
    }

    /**
     * Returns the base URL for the main API endpoint.
     */
    public static String getApiBaseUrl() {
        // Base URLs end with a slash because callers append relative paths such as
        // "Home/SetMemberFlag".
        return isTestEnv()
                ? "http://api-beta.test.example/api/"
                : "https://api.prod.example/api/";
    }

    /**
     * Returns the base host URL (e.g. for withdraw list).
     */
    public static String getHostUrl() {
        return isTestEnv()
                ? "http://host.test.example/"
                : "https://host.prod.example/";
    }

    /**
     * Returns the URL for the member config / flag service.
     */
    public static String getMemberConfigUrl() {
        // In production this is the getHostUrl host with a "v2/" path; in test it is a separate
        // host.
        return isTestEnv()
                ? "http://member-config.test.example/v2/"
                : "https://host.prod.example/v2/";
    }

    /**
     * Returns the web base URL.
     */
    public static String getWebUrl() {
        return isTestEnv()
                ? "https://web.test.example/"
                : "https://web.prod.example/";
    }

    /**
     * Returns the static site base URL.
     */
    public static String getStaticSiteUrl() {
        return isTestEnv()
                ? "https://static-site.test.example/"
                : "https://web3.prod.example/";
    }
}
