package app.sdk.report;

import android.content.Context;

import app.dialog2.ChannelInfoManager;
import app.union.sdk.net.BaseResponse;
import app.union.sdk.net.HttpCallback;
import app.union.sdk.net.HttpError;

public final class ReportCallback implements HttpCallback {
    public final Context context;

    public ReportCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(HttpError error) {
        EventReporter.reportLoginResult(context, false, error.getMessage());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response != null && response.getCode() == 200) {
            EventReporter.reportLoginResult(context, true, ChannelInfoManager.getInstance().getChannelInfo());
        } else {
            EventReporter.reportLoginResult(context, false, response == null ? "" : (String) response.getMessage());
        }
    }
}
