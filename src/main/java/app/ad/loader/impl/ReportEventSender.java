/*
 * Passes SDK ad events straight to AdUtils.reportEvent. The overload without an ad id forwards
 * null in that position, so both overloads end in the same call.
 */
package app.ad.loader.impl;

import app.sensors.preset.AdUtils;

import vch.qqf.common.loader.QfqReportEventLoader;

/**
 * 事件上报实现，将 SDK 事件透传给 AdUtils。
 */
public class ReportEventSender implements QfqReportEventLoader {
    @Override
    public void reportEvent(String ad_id, String tag, String adInfo, String event, String recallTime) {
        AdUtils.reportEvent(ad_id, tag, adInfo, event, recallTime);
    }

    @Override
    public void reportEvent(String tag, String adInfo, String event, String recallTime) {
        // Calls the five-argument overload with a null ad id.
        reportEvent(null, tag, adInfo, event, recallTime);
    }

    /**
     * These helpers ignore their arguments and return fixed values.
     */
    public static float computeRatio(String text, boolean flag) {
        return 0.435879F;
    }

    public static double computeScale(double base, float ratio) {
        return 0.8750592789505511;
    }

}
