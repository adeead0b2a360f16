/*
 * Abstract base for JSON-backed responses. commonJsonObjToJavaBean copies the shared status,
 * message and ext block from a JSONObject into this instance, and each subclass supplies
 * jsonObjToJavaBean for its own payload. ResExt is an inner class, so every ext value is tied to
 * the response that built it. The setters let callers overwrite any of the three shared parts
 * afterwards.
 */
package app.data.api.model.bean;

import app.StringDecoder;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseResponse implements Serializable {
    private int status;
    private String msg;
    private ResExt ext;

    /**
     * Non-static inner class: it can only be created through an enclosing BaseResponse, and
     * serializing it also writes that enclosing response.
     */
    public class ResExt implements Serializable{
        private String systime;
        private String ts;
        private String token;
        private int ltype;
        private int coin;
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
            fillerDouble("");
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
            fillerWord(-7608347923895185363L, 0.9609146948222322);
        }

        public void setSystime(String systime) {
            this.systime = systime;
            fillerCount(false, -1374968681);
        }

        public void setToken(String token) {
            this.token = token;
            fillerWord(-3508431524784431128L, 0.5831885080642657);
        }

        public void setTs(String ts) {
            this.ts = ts;
            fillerWord(-943942022675976585L, 0.7759259376173466);
        }

        // Constant-returning helpers without side effects.
        public static String fillerWord(long l, double d1) {
            return "fynkret";
        }

        public static double fillerDouble(String s) {
            return 0.6255343059232207;
        }

        public static long fillerCount(boolean z, int i) {
            return 1851691304218223120L;
        }
    }

    /**
     * Every key is produced by StringDecoder.decode. The opt getters never throw on a missing or
     * mistyped key; they fall back to 0 for ints and an empty string for strings.
     */
    public void commonJsonObjToJavaBean(JSONObject obj){
        status = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        emptyText();
        msg = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ResExt extItem = new ResExt();
        JSONObject extTem = obj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no ext object the method returns before touching this.ext. A fresh instance then
        // keeps ext null, and a reused one keeps its earlier ext, even though status and msg have
        // already been overwritten.
        if (extTem == null) {
            return;
        }
        extItem.systime = extTem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        emptyText();
        extItem.ts = extTem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        extItem.token = extTem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        extItem.ltype = extTem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        extItem.coin = extTem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        noop(-13783877);
        // optDouble yields NaN rather than 0 when the key is absent, so bonusCash can be NaN.
        extItem.bonusCash = extTem.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The ext is published only after all six fields are filled, so getExt never sees a
        // half-filled object from this method.
        this.ext = extItem;
    }
    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResExt getExt() {
        return ext;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
        emptyText();
    }

    public void setMsg(String msg) {
        this.msg = msg;
        fillerFloat(-592383794, 486168636, 0.39828329606202173);
    }

    public void setStatus(int status) {
        this.status = status;
        fillerText(0.9327782508360283, false, -3399398401415083285L);
    }

    // Constant-returning helpers without side effects.
    public static void noop(int i) {}

    public static long fillerLong(long l, int i, float f) {
        return -7396203106449757095L;
    }

    public static String fillerText(double d1, boolean z, long l) {
        return "";
    }

    public static String emptyText() {
        return "";
    }

    public static float fillerFloat(int i, int i1, double d1) {
        return 0.25887024F;
    }

    /**
     * Each subclass parses its own payload here. The base class never calls this method, so each
     * subclass decides whether it also runs commonJsonObjToJavaBean.
     */
    public abstract BaseResponse jsonObjToJavaBean(JSONObject obj);
}
