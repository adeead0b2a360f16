/*
 * Mutable holder for two ad code and type pairs, one under the cache names and one under the show
 * names, filled and read only through its accessors. The two pairs are independent: no method
 * checks or syncs one against the other, and the int types take any value.
 */
package app.data.api.model.bean;

public class AdCacheInfo{
    private String cacheAdCode;
    private int cacheAdType;
    private String realShowAdCodeId;
    private int showAdType;

    public String getCacheAdCode() {
        return cacheAdCode;
    }

    public int getCacheAdType() {
        return cacheAdType;
    }

    public String getRealShowAdCodeId() {
        return realShowAdCodeId;
    }

    public int getShowAdType() {
        return showAdType;
    }

    public void setCacheAdCode(String cacheAdCode) {
        this.cacheAdCode = cacheAdCode;
        // The helper's constant result is thrown away, so this setter's only lasting effect is the
        // field write above; the same holds for every setter here that calls a filler helper.
        fillerLong(true, -4224563620169116971L, -5348552180147830723L);
    }

    public void setCacheAdType(int cacheAdType) {
        this.cacheAdType = cacheAdType;
        fillerLong(false, -3743798707462988336L, 5075572718058121013L);
    }

    public void setRealShowAdCodeId(String realShowAdCodeId) {
        this.realShowAdCodeId = realShowAdCodeId;
        fillerInt();
    }

    public void setShowAdType(int showAdType) {
        this.showAdType = showAdType;
    }

    // Constant-returning helpers without side effects.
    public static long fillerLong(boolean z, long l, long l1) {
        return -450169324506659206L;
    }

    public static long fillerStamp(boolean z, long l) {
        return -1058221897677527959L;
    }

    public static float fillerFloat(float f, float f1, long l) {
        return 0.20640308F;
    }

    public static int fillerInt() {
        return -913394193;
    }

    public static double fillerDouble(boolean z, double d, double d1) {
        return 0.9449391689987562;
    }
}
