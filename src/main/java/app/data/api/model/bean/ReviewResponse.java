/*
 * Response type that adds one NormalModel of five int settings (due, turn, times, slide, interval)
 * on top of the status, message and ext block shared through BaseResponse. The model is reachable
 * only through setModel and getModel.
 */
package app.data.api.model.bean;

import org.json.JSONObject;

public class ReviewResponse extends BaseResponse {

    /**
     * Inner (non-static) class, so a NormalModel can only be created from an existing
     * ReviewResponse, for example response.new NormalModel().
     */
    public class NormalModel {
        private int due;
        private int turn;
        private int times;
        private int slide;
        private int interval;

        public int getDue() {
            return due;
        }

        public int getInterval() {
            return interval;
        }

        public int getSlide() {
            return slide;
        }

        public int getTimes() {
            return times;
        }

        public int getTurn() {
            return turn;
        }

        public void setDue(int due) {
            this.due = due;
            fillerStamp(true, 1241312385);
        }

        public void setInterval(int interval) {
            this.interval = interval;
            fillerLabel(0.67309016F);
        }

        public void setSlide(int slide) {
            this.slide = slide;
            fillerStamp(false, -20507634);
        }

        public void setTimes(int times) {
            this.times = times;
            fillerStamp(false, -1392496900);
        }

        public void setTurn(int turn) {
            this.turn = turn;
            fillerLabel(0.3085202F);
        }

        // Constant-returning helpers without side effects.
        public static String fillerLabel(float f) {
            return "";
        }

        public static long fillerStamp(boolean z, int i) {
            return -2528780429421288395L;
        }
    }

    /**
     * Null until setModel is called; no other code in this class assigns it.
     */
    private NormalModel model;

    public NormalModel getModel() {
        return model;
    }

    public void setModel(NormalModel model) {
        this.model = model;
        fillerTag(1120846219, 0.17853564F);
    }

    // Constant-returning helper without side effects.
    public static String fillerTag(int i, float f) {
        return "oxinntked";
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject obj) {
        // Returns null and reads nothing from obj. The fields of this response get values only
        // from commonJsonObjToJavaBean and the setters.
        return null;
    }
}
