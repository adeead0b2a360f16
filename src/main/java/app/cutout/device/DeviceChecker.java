/*
 * Gives yes-or-no device tests that CutoutManager uses to pick a provider. Some compare
 * Build.MANUFACTURER with a decoded name, and others check that a system property read through
 * PropertyReader is non-empty. Instances are lazily shared through getInstance, and the checks
 * keep no state of their own.
 */
package app.cutout.device;

import android.os.Build;
import android.text.TextUtils;

import app.StringDecoder;

public class DeviceChecker {

    public static DeviceChecker instance;

    public DeviceChecker() {
    }

    public static DeviceChecker getInstance() {
        if (instance == null) {
            synchronized (DeviceChecker.class) {
                if (instance == null) {
                    instance = new DeviceChecker();
                }
            }
        }
        return instance;
    }

    public final String getProperty(String property) {
        return PropertyReader.getInstance().getProperty(property);
    }

    public final boolean isManufacturerMatch() {
        String manufacturer = Build.MANUFACTURER;
        // False when the manufacturer is null or empty. Otherwise this is a substring test, so a
        // longer manufacturer name that contains the decoded text also passes.
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final boolean hasProperty() {
        // PropertyReader returns an empty string for a missing key or a failed lookup, so either
        // case reads as false.
        return !TextUtils.isEmpty(getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public final boolean isManufacturerExact() {
        String manufacturer = Build.MANUFACTURER;
        // Case-insensitive full match. Because equalsIgnoreCase is called on the decoded string, a
        // null manufacturer gives false instead of throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer);
    }

    public final boolean isManufacturerExactAlt() {
        String manufacturer = Build.MANUFACTURER;
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer);
    }

    public final boolean hasPropertyAlt() {
        return !TextUtils.isEmpty(getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

}
