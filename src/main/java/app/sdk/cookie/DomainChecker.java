package app.sdk.cookie;

import android.text.TextUtils;

import app.log.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

public final class DomainChecker {
    public static final HashMap charReplacements = new HashMap();

    static {
        charReplacements.put('|', "");
        charReplacements.put('>', "");
        charReplacements.put('<', "");
        charReplacements.put('%', "");
        charReplacements.put('{', "");
        charReplacements.put('}', "");
        charReplacements.put('^', "");
        charReplacements.put('`', "");
        charReplacements.put(' ', "");
        charReplacements.put('\"', "");
    }

    public static String encodeUrl(String url) {
        StringBuilder encodedUrl = new StringBuilder();
        for (int index = 0; index < url.length(); index++) {
            char ch = url.charAt(index);
            if (charReplacements.containsKey(ch)) {
                encodedUrl.append((String) charReplacements.get(ch));
            } else {
                encodedUrl.append(ch);
            }
        }
        return encodedUrl.toString();
    }

    public static boolean isAllowedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith("") && !url.startsWith("")) {
            return false;
        }
        ArrayList<String> allowedDomains = new ArrayList<>();
        allowedDomains.add("");
        allowedDomains.add("");
        try {
            return matchesHostSuffix(url, allowedDomains);
        } catch (Exception e) {
            Logger.infoWithThrowable("", "", e);
            return false;
        }
    }

    public static boolean matchesHostSuffix(String url, ArrayList<String> suffixes) {
        try {
            if (!url.startsWith("")) {
                return false;
            }
            String encodedUrl = encodeUrl(url);
            URI uri = new URI(encodedUrl);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            host = "" + host;
            for (String suffix : suffixes) {
                if (!suffix.startsWith("")) {
                    suffix = "" + suffix;
                }
                if (host.endsWith(suffix) && suffix.length() >= 2) {
                    return true;
                }
            }
            return false;
        } catch (URISyntaxException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
