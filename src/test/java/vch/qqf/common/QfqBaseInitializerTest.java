/*
 * Checks that the static notifications of QfqBaseInitializer reach starters both ways. A starter
 * created before the events hears them as they happen, and one created after hears them on create.
 * Starter counts consent calls and keeps each SDK info it receives. This lets the test check that
 * consent arrives once despite two notifications, and that the same info object reaches
 * QfqService.
 */
package vch.qqf.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.service.QfqService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QfqBaseInitializerTest {

    public static class Starter extends QfqBaseInitializer<Void> {
        int privacyConfirms;
        final List<QfqSdkInfo> sdkInfos = new ArrayList<>();

        @Override
        public void onPrivacyConfirm() {
            privacyConfirms++;
        }

        @Override
        public void onQfqSdkInitSuccess(QfqSdkInfo sdkInfo) {
            sdkInfos.add(sdkInfo);
        }
    }

    @Test
    public void startersHearConsentOnceAndTheSdkStart() {
        Application app = RuntimeEnvironment.getApplication();
        Starter early = new Starter();
        early.create(app);

        // consent is told at start from the saved flag and again when the dialog is accepted
        QfqBaseInitializer.notifyPrivacyConfirm();
        // The second notification must not reach the starter again, so the count stays at one.
        QfqBaseInitializer.notifyPrivacyConfirm();
        assertEquals(1, early.privacyConfirms);

        QfqSdkInfo sdkInfo = new QfqSdkInfo();
        QfqBaseInitializer.notifySdkInitSuccess(sdkInfo);
        assertEquals(List.of(sdkInfo), early.sdkInfos);
        assertSame(sdkInfo, QfqService.getInstance().getSdkInfo());

        // a starter created after both events still gets them
        Starter late = new Starter();
        // Created after both events, this starter gets both of them inside create.
        late.create(app);
        assertEquals(1, late.privacyConfirms);
        assertEquals(List.of(sdkInfo), late.sdkInfos);
    }
}
