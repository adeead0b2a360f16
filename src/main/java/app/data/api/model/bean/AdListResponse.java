/*
 * Holds a parsed ad list reply: a message, a QTime value, a status code and a list of QfqAdInfo
 * entries. Each entry describes one ad with title, banner, url, content, width, height and type.
 * Fields are reached only through getters and setters. Every setter except QfqAdInfo.setContent
 * assigns its field and then calls a static helper that returns a constant and reads or writes
 * nothing, so the assignment is the only effect. No field has a default besides Java's own, so
 * model stays null until setModel runs.
 */
package app.data.api.model.bean;

import java.io.Serializable;
import java.util.List;

public class AdListResponse {
    private String message;
    private int QTime;
    private int status;
    /**
     * Stored by reference: setModel keeps the caller's list, so later changes to that list show
     * through getModel.
     */
    private List<QfqAdInfo> model;


    public String getMessage() {
        return message;
    }

    public List<QfqAdInfo> getModel() {
        return model;
    }

    public int getQTime() {
        return QTime;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
        logMessageChange(0.05440593324801901, 0.3882821098421848, true);
    }

    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
        checkModel("enlvnope", -8621507244961833654L, 0.643926F);
    }

    public void setQTime(int QTime) {
        this.QTime = QTime;
        logQTimeChange(false, -7393226250968361029L, 0.7979808230846709, false);
    }

    public void setStatus(int status) {
        this.status = status;
        logStatusChange(6502623468252430727L, 0.32995129570566273);
    }

    /**
     * Like the other static helpers here, returns a fixed value whatever its arguments are, and
     * the setters ignore the result.
     */
    public static double logStatusChange(long stamp, double value) {
        return 0.7609707658261917;
    }

    public static long timestampOf(int code) {
        return -1832308279264092844L;
    }

    public static int logQTimeChange(boolean flag, long id, double ratio, boolean strict) {
        return -785342702;
    }

    public static double logMessageChange(double valueX, double valueY, boolean flag) {
        return 0.756039475789346;
    }

    public static boolean checkModel(String tag, long id, float weight) {
        return false;
    }

    /**
     * Non-static inner class, so Java code can only create an instance through an enclosing
     * AdListResponse object.
     */
    public class QfqAdInfo implements Serializable{

        private String title;
        private String banner;
        private String url;
        private String content;
        /**
         * width and height are plain ints with no unit or range check; they default to 0 when
         * never set.
         */
        private int width;
        private int height;
        private int type;


        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            logLinkChange(0.8654327F, 0.24076807F, true, 0.8139086F);
        }

        /**
         * Unlike the other setters, this one calls no helper after the assignment.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public void setHeight(int height) {
            this.height = height;
            logFieldChange(0.6902531F, false, -2086216315647956979L);
        }

        public void setTitle(String title) {
            this.title = title;
            logFieldChange(0.94425815F, true, -17541931802521745L);
        }

        public void setType(int type) {
            this.type = type;
            logFieldChange(0.79964805F, true, 4357302703450600205L);
        }

        public void setUrl(String url) {
            this.url = url;
            logLinkChange(0.26217377F, 0.69138896F, false, 0.5787693F);
        }

        public void setWidth(int width) {
            this.width = width;
            logFieldChange(0.48637378F, false, 449799443653759029L);
        }

        public static boolean isEmptyInfo() {
            return false;
        }

        /**
         * Returns a constant; none of the arguments is read.
         */
        public static int logLinkChange(float a, float b, boolean flag, float c) {
            return -852101891;
        }

        public static String logFieldChange(float weight, boolean flag, long id) {
            return "thgon";
        }
    }
}
