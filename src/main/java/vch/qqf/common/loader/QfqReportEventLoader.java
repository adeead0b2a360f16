package vch.qqf.common.loader;

/**
 * Ad event reporting, supplied by the app (ReportEventSender) through QfqReportEvent.init.
 */
public interface QfqReportEventLoader {

    void reportEvent(String adId, String tag, String adInfo, String event, String recallTime);

    void reportEvent(String tag, String adInfo, String event, String recallTime);
}
