/*
 * Ad placement model whose SerializedName annotations let Gson map JSON keys onto fields, such as
 * "id" onto adId. setRealSize records a measured width and height. toString writes every field,
 * measured size included, into an org.json JSONObject and returns its text.
 */
package net.ad.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLayoutConfig {
    @SerializedName("id")
    public String adId;
    @SerializedName("adType")
    public String adType;
    @SerializedName("adCode")
    public String adCode;
    @SerializedName("margin")
    public float margin;
    @SerializedName("posX")
    public float posX;
    @SerializedName("posY")
    public float posY;
    @SerializedName("closeAdvert")
    public boolean closeAdvert;

    /**
     * Filled by setRealSize; they carry no SerializedName, so Gson matches them by their own field
     * names.
     */
    public float realWidth;
    public float realHeight;

    public void setRealSize(float realWidth, float realHeight) {
        this.realHeight = realHeight;
        this.realWidth = realWidth;
        double r2 = computeScale("sipqbjbnpc", -52114072);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        // JSONObject.put throws JSONException only for NaN or infinite numbers; then filling stops
        // and the keys added so far are returned.
        try {
            float r1 = computeOffset(0.9213277168024945, 0.20155925F, -170906256950462588L);
            // Putting a null value removes the key instead, so a null adId, adType or adCode is
            // simply absent from the output.
            json.put("id", adId);
            json.put("posX", posX);
            json.put("posY", posY);
            json.put("margin", margin);
            json.put("adType", adType);
            json.put("adCode", adCode);
            float r3 = computeOffset(0.19139881388336566, 0.3192287F, 2810902961279663647L);
            json.put("closeAdvert", closeAdvert);
            json.put("realHeight", realHeight);
            json.put("realWidth", realWidth);
        } catch (JSONException e) {
            e.printStackTrace();
            return json.toString();
        }
        double r2 = computeScale("lvlqstbaj", -732235155);
        return json.toString();
    }

    public static double computeScale(String a1, int a2){
        return 0.9175977548861576;
    }

    public static float computeOffset(double r, float v, long l){
        return 0.7258269F;
    }
}
