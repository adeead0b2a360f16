/*
 * Keeps the user's account state as received from the server: coin balance, cash, a token, uid,
 * timestamps, plus the fields sc, ts and ltype. Getters return the stored field. Setters assign
 * it, and some also call notifyUserChanged, whose result is discarded, so a setter never does more
 * than store its value.
 */
package app.data.model;

public class UserInfo {

    private int coin;
    /**
     * Stored as a double, so amounts like 0.1 are not exact. Compare with a tolerance rather than
     * with ==.
     */
    private double cash;
    private String     ts;
    private String     token;
    private String uid;
    /**
     * Kept as a long while systime is a String, and nothing in this class converts one into the
     * other.
     */
    private long       today;
    private String systime;

    private String sc;
    private int    ltype;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        notifyUserChanged(0.9391770158209114d, 0.20160544f, "swwiba");
    }

    public static int notifyUserChanged(double d, float v, String s) {
        return -829282956;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
        notifyUserChanged(0.587909527735547d, 0.41004753f, "gdxcxr");
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
        notifyUserChanged(0.11615649585385601d, 0.021690845f, "mtkvhxyu");
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        notifyUserChanged(0.6033074288547269d, 0.9392021f, "uskmwfyb");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getToday() {
        return today;
    }

    public void setToday(long today) {
        this.today = today;
        float parame = 0.46468282f;
        double doubles = 0.3168064711191544d;
        String strgs = "akxandi";
        notifyUserChanged(doubles, parame, strgs);
    }

    public String getSystime() {
        return systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public int getLtype() {
        return ltype;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
        float parame = 0.55838317f;
        double doubles = 0.7556843653400002d;
        String strgs = "kocpd";
        notifyUserChanged(doubles, parame, strgs);
    }
}
