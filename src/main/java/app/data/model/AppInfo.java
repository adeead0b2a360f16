/*
 * Describes one app by package name, display name, URL and free-form JSON extras; both static
 * helpers return a fixed value whatever their input.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class AppInfo {
    public static float getDiscount(String packageName, float multiplier, boolean strict) {
        return 0.7133663F;
    }

    public static String getChannelCode() {
        return "epfl";
    }

    /**
     * The JSON key is "package", which is a Java keyword, so the annotation maps it onto this
     * field.
     */
    @SerializedName("package")
    public String packageName;
    public String name;
    public String url;
    public JSONObject ext;
}
