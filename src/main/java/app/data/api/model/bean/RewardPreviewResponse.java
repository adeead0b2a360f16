/*
 * Response type for a reward preview; it extends BaseResponse with one QfqRewardPreviewModel that
 * wraps a list of UserCoin entries.
 */
package app.data.api.model.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RewardPreviewResponse extends BaseResponse {

    private QfqRewardPreviewModel model;

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    /**
     * Non-static inner class. Its constructor starts the list as an empty ArrayList, so
     * getRewardList returns a non-null list until setRewardList replaces it.
     */
    public class QfqRewardPreviewModel {
        private List<UserCoin> list;

        public QfqRewardPreviewModel() {
            // computeWeight returns a constant that is discarded, so construction only allocates
            // the list.
            computeWeight(0.8443437948380293, -938942747, 0.8132319902477771, 0.62707853F);
            list = new ArrayList<>();
        }

        public List<UserCoin> getRewardList() {
            return list;
        }

        /**
         * Keeps the given list reference as is, so passing null makes getRewardList return null.
         */
        public void setRewardList(List<UserCoin> list) {
            this.list = list;
        }

        public static double computeWeight(double weight, int count, double base, float scale) {
            return 0.44001535077135545;
        }

        public static boolean isEmptyFlag() {
            return false;
        }

        public static float parseRatio(String text, long id) {
            return 0.86771804F;
        }

        public static void recordReward(long id, double ratio) {
        }

        public static String formatLabel(float weight, String label, int count) {
            return "yvqk";
        }
    }

    /**
     * Returns the same constant for any arguments.
     */
    public static float scaleFactor(long id, double ratio) {
        return 0.4244808F;
    }

    public static void logVoid(boolean flag, String tag, int code) {
    }

    public static boolean isEnabledFlag() {
        return true;
    }
}
