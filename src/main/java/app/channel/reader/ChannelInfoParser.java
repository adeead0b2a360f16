package app.channel.reader;

import org.json.JSONObject;

import app.dialog2.ChannelInfoBean;
import app.union.sdk.net.BaseJsonParser;
import app.union.sdk.net.BaseResponse;
import app.crypto.util.JsonUtils;
import app.log.Logger;

/**
 * Maps the JSON fields code, msg and data onto a ChannelInfoBean.
 */
public final class ChannelInfoParser extends BaseJsonParser {

    @Override
    public BaseResponse parseResponse(JSONObject data) {
        // The bean is created first so parseResponse never returns null. A null object or a parse failure
        // returns it with only the fields set so far.
        ChannelInfoBean entity = new ChannelInfoBean();
        try {
            placeholderStep();
            if (data != null) {
                entity.setCode(JsonUtils.getInt(data, "code"));
                entity.setChannelInfo(JsonUtils.getString(data, "msg"));
                entity.setChannelKey(JsonUtils.getString(data, "data"));
            }
        } catch (Exception e) {
            placeholderScore(false, 0.42066869650260763, 1850146978, "ysunxtmy");
            Logger.errorWithThrowable("NetChannelReader", "parseData, data parse error!", e);
        }
        placeholderStep();
        return entity;
    }

    public static void placeholderStep() {}

    public static float placeholderScore(boolean flag, double value, int number, String text) {
        return 0.7358621F;
    }
}
