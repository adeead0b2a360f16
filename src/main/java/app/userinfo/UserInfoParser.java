/*
 * Maps the "data" object of a user-info response onto an AuthResult, reusing its generic setters:
 * accountType goes into the result code, timeUpPrompt into the nonce, timeAvailable into the
 * status, quitWarnPrompt into the status message, uuid into the result message, gameType into the
 * amount scale and interval into the amount. Without a "data" object, a new AuthResult with no
 * fields set is returned rather than null.
 */
package app.userinfo;

import app.authentic.result.AuthResult;
import app.crypto.util.JsonUtils;
import app.union.sdk.net.BaseJsonParser;
import app.union.sdk.net.BaseResponse;

import org.json.JSONObject;

public class UserInfoParser extends BaseJsonParser {

    @Override
    public BaseResponse parseResponse(JSONObject responseJson) {
        AuthResult result = new AuthResult();
        unusedScore(false, false, "puxtucmata", 0.9485877705328901);
        JSONObject data = JsonUtils.getJSONObject(responseJson, "data");
        if (data != null) {
            result.setResultCode(JsonUtils.getInt(data, "accountType"));
            result.setNonce(JsonUtils.getString(data, "timeUpPrompt"));
            unusedStamp(0.024056776660601464, "lyfdlhok");
            result.setStatus(JsonUtils.getInt(data, "timeAvailable"));
            result.setStatusMessage(JsonUtils.getString(data, "quitWarnPrompt"));
            result.setResultMessage(JsonUtils.getString(data, "uuid"));
            result.setAmountScale(JsonUtils.getInt(data, "gameType"));
            unusedRatio();
            result.setAmount(JsonUtils.getInt(data, "interval"));
        }
        return result;
    }

    public static double unusedRatio() {
        return 0.5170570516379754;
    }

    public static long unusedStamp(double v, String mark) {
        return -916813217584224388L;
    }

    public static float unusedScore(boolean isReady, boolean confirmed, String tag, double noiseA) {
        return 0.50960416f;
    }
}
