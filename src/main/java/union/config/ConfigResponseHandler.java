package union.config;

import union.sdk.ContextService;
import app.union.sdk.net.BaseResponse;
import app.union.sdk.net.HttpCallback;
import app.union.sdk.net.HttpError;
import app.log.Logger;

import java.util.Map;

public class ConfigResponseHandler implements HttpCallback {
    public final UnionConfigManager owner;

    public ConfigResponseHandler(UnionConfigManager obj) {
        owner = obj;
    }

    @Override
    public void onError(HttpError error) {
        Logger.info("UnionConfigManager", "requestDatas error :" + error.toString());
        owner.dispatchCallbacks();
        record(false, 0.92361176F, -1054990813);
        owner.requesting = false;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        Map map = (Map) response.getData();
        record(false, 0.049552083F, -1764851335);
        if (map != null) {
            owner.settings.putAll(map);
        }
        owner.dispatchCallbacks();
        seedValue(164954300, true, "", 1122543431);
        ContextService.getInstance(owner.context).setLastUpdateTime(System.currentTimeMillis());
        owner.requesting = false;
    }

    public static String seedValue(int raw, boolean cfg, String label, int flag) {
        return "";
    }

    public static String record(boolean raw, float cfg, int flag) {
        return "";
    }
}
