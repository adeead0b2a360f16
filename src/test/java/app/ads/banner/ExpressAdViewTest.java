/*
 * Places an ExpressAdView for one ad slot into a live activity page and records which listener
 * callbacks fire. Once the banner reports it is shown, a click on the second child of the view's
 * ad layout must report a dismiss and take the view out of the page.
 */
package app.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.sdk.core.api.AdLoader;
import app.testing.AdStart;
import app.testing.LocalHttpServer;
import net.ad.model.AdLayoutConfig;

/** J9: a page's banner slot fills with the network's banner and takes itself away when closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressAdViewTest {

    @Test
    public void bannerSlotShowsTheBannerAndLeavesWhenClosed() throws Exception {
        AdStart.start(AdStart.CONFIG);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        AdLayoutConfig slot = new AdLayoutConfig();
        slot.adCode = "banner_pos";
        List<String> events = new ArrayList<>();

        // The ad code is the only field this test sets on the slot's layout config.
        ExpressAdView view = new ExpressAdView(activity, slot);
        view.setListen(new AdLoader.BannerCallback() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error");
            }

            @Override
            public void onAdDismiss() {
                events.add("dismiss");
            }
        });
        page.addView(view);
        // The child lookup below needs the banner in place, so the test waits for the show
        // callback first.
        LocalHttpServer.awaitMain(() -> events.contains("show"));
        ViewGroup ad = (ViewGroup) view.getChildAt(0);
        // Index 1 of the ad layout acts as the close control here: clicking it is what must yield
        // the dismiss.
        ad.getChildAt(1).performClick();

        // Comparing the whole list also proves that neither onAdClose nor onError fired and that
        // show was reported once.
        assertEquals(Arrays.asList("show", "dismiss"), events);
        assertNull(view.getParent());
    }
}
