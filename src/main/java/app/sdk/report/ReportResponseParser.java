package app.sdk.report;

import app.union.sdk.net.BaseJsonParser;
import app.union.sdk.net.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportResponseParser extends BaseJsonParser {
    @Override
    public BaseResponse parseResponse(JSONObject json) {
        try {
            if (json != null) {
                BaseResponse response = new BaseResponse();
                if (json.has("respMsg")) {
                    response.setMessage(json.getString("respMsg"));
                }
                if (json.has("respCode")) {
                    response.setCode(json.getInt("respCode"));
                }
                return response;
            }
            return null;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
