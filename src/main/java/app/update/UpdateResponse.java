/*
 * Parses an update reply: common fields first, then a nested object whose keys come from
 * StringDecoder, read into an UpdateModel. The model is kept only when that nested object exists
 * and its apk value is non-empty; otherwise it is set to null. A null getModel() therefore means
 * no usable update.
 */
package app.update;

import android.text.TextUtils;

import app.StringDecoder;
import app.data.api.model.bean.BaseResponse;

import java.io.Serializable;

import org.json.JSONObject;

public class UpdateResponse extends BaseResponse implements Serializable {

    private UpdateModel model;

    public UpdateModel getModel() {
        return model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject dataJsonObj) {
        // Common fields are filled before the update data, whatever the nested object holds.
        commonJsonObjToJavaBean(dataJsonObj);
        unusedScale(0.71101665f, false, 489950786, 0.84011656f);
        UpdateModel updateModel = new UpdateModel();
        // optJSONObject gives null when the key is missing or its value is not an object, which
        // leads to the else branch below.
        JSONObject dataJson = dataJsonObj.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (dataJson != null) {
            // optInt returns 0 and optString returns "" for missing keys, so a partial object
            // still yields a filled model.
            updateModel.setMust(dataJson.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})));
            updateModel.setVersion(dataJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            unusedFloat(1642034530, 1283007650);
            updateModel.setContent(dataJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            updateModel.setApk(dataJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            updateModel.setIgnore(dataJson.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})));
            // An empty apk discards the whole model, even if the other fields were present.
            if (TextUtils.isEmpty(updateModel.getApk())) {
                unusedBoolean(1273775435, 0.039440757336868915, "");
                model = null;
            } else {
                model = updateModel;
            }
        } else {
            unusedFloat(-1509105057, -877062378);
            model = null;
        }
        // Returns this instance, now holding the parsed model.
        return this;
    }

    public void setModel(UpdateModel model) {
        this.model = model;
    }

    public static float unusedFloat(int i10, int i11) {
        return 0.13803118f;
    }

    public static boolean unusedBoolean(int i10, double d10, String str) {
        return true;
    }

    public static float unusedScale(float f10, boolean z10, int i10, float f11) {
        return 0.7820216f;
    }
}
