/*
 * Wraps a list of ReportInfo entries, each a plain holder of five string identifiers with getters
 * and setters. getAdList lazily replaces a null list with a new empty ArrayList, so the getter
 * never returns null. setAdList, by contrast, stores whatever reference it is given, null
 * included. The static helpers called from the accessors return fixed values and change no state.
 */
package app.client.sdk.ads.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdListResponse implements Serializable{

    /**
     * Can be null until getAdList or setAdList runs, so read it through getAdList rather than
     * directly.
     */
    public List<ReportInfo> adList ;

    /**
     * After setAdList(null), the next call allocates a fresh empty list again. Items the caller
     * adds to the returned list are kept, because the same list object is stored.
     */
    public List<ReportInfo> getAdList() {
        if (adList == null){
            markLoaded(true);
            adList = new ArrayList<>();
        }
        return adList;
    }

    public void setAdList(List<ReportInfo> adList) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes to that
        // list show through getAdList.
        this.adList = adList;
        adjustWeight(-721789503, 0.15551366926908983, false, "");
    }

    public static boolean markLoaded(boolean loaded) {
        return true;
    }

    public static float adjustWeight(int weight, double ratio, boolean enabled, String label) {
        return 0.7341856f;
    }

    /**
     * All five fields start null and change only through their setters, which store the value as
     * given with no checks on null or empty strings.
     */
    public static class ReportInfo implements Serializable {

        private  String actionId;
        private  String adId;
        private  String taskId;
        private  String code;
        private  String className;

        public String getActionId() {
            return actionId;
        }

        public String getAdId() {
            return adId;
        }

        public String getClassName() {
            return className;
        }

        public String getCode() {
            return code;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
            calcDelay(1129216433, -2633389560381159002L, 323562245, -562572500);
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setClassName(String className) {
            this.className = className;
            scaleRatio(0.43187863f, 9012346052531980111L, "");
        }

        public void setCode(String code) {
            this.code = code;
            calcDelay(588739307, 3752481715886119588L, 2142564635, 467538258);
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
            calcDelay(2018722854, -4936757054810383326L, 1061704185, 367106348);
        }

        public static double scaleRatio(float factor, long seed, String tag) {
            return 0.13217255765211922d;
        }

        public static float calcDelay(int base, long stamp, int count, int limit) {
            return 0.35223436f;
        }

        public static String describeFlag(boolean flag) {
            return "";
        }
    }
}
