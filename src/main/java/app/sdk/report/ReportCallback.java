package app.sdk.report;

import android.content.Context;

import app.dialog2.ChannelInfoManager;
import app.http.BaseResponse;
import app.http.HttpCallback;
import app.http.HttpError;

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
    public void onResponse(BaseResponse response) {
        if (response != null && response.getCode() == 200) {
            EventReporter.reportLoginResult(context, true, ChannelInfoManager.getInstance().getChannelInfo());
        } else {
            EventReporter.reportLoginResult(context, false, response == null ? "" : (String) response.getMessage());
        }
    }
}
