/*
 * Shows an ad view inside a container supplied by the caller, as an AdSession. The constructor
 * creates the session request and, through buildRequest, the adRequest object that every later
 * show hands to a new adView. show rejects a null or non-visible container with code 2100.
 * Otherwise it creates adView with a listener that relays show, error, click, timeout and skip
 * events to the AdCallback and puts the produced view in the container, then calls d(). destroy
 * calls b() on the latest adView, if there is one.
 */
package ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ads.selection.DeviceUtils2;

import app.StringDecoder;
import ad.sdk.core.api.AdCallbacks;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

public class BannerAd2 extends AdSession implements AdCallbacks {

    public b.q.e.n.h.a_2 adView;
    public b.q.e.n.c.a_2 adRequest;

    public BannerAd2(AdRequest params, AdConfig2 source, String sequence, Activity activity) {
        super(params, source, sequence, activity, false);
        // buildRequest runs here, once per instance, so adRequest is already built before any show
        // passes it to the view.
        request = AdFactory.create(params, 1, getSource());
        buildRequest();
    }

    @Override
    public void show(ViewGroup container, @NonNull AdCallback callback) {
        // The two-argument form always passes initiative as false.
        show(container, callback, false);
    }

    public final void buildRequest() {
        String token = getSource().getAdId();
        b.q.e.n.c.a_2.a_3 builder = new b.q.e.n.c.a_2.a_3(token);
        builder.s(5000);
        builder.q(DeviceUtils2.getAppLabel(getActivity()));
        builder.p(DeviceUtils2.getAppVersionName(getActivity()));

        String userId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String userToken = StringDecoder.decode(new byte[]{}, new byte[]{});
        builder.r(new b.q.e.k.a_2(userId, userToken));
        builder.t(1);

        // o() is called last, after every builder value is set, because adRequest holds its
        // result.
        adRequest = builder.o();

    }

    @Override
    public void show(final ViewGroup container, @NonNull final AdCallback callback, boolean initiative) {
        // A null container fails at once with code 2100 and, unlike the hidden-container case
        // below, reports no event.
        if (container == null) {
            callback.onError(2100, StringDecoder.decode(new byte[]{}, new byte[]{}), getExtra());
            return;
        }
        // Any visibility other than VISIBLE, meaning INVISIBLE or GONE, is first reported as an
        // event and then fails with the same code 2100. No adView is created in that case.
        if (container.getVisibility() != View.VISIBLE) {
            reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onError(2100, StringDecoder.decode(new byte[]{}, new byte[]{}), getExtra());
            return;
        }
        // The anonymous listener captures the final container and callback, so events that arrive
        // later still reach the caller of this show.
        adView = new b.q.e.n.h.a_2(getActivity(), new b.q.e.n.h.b_2() {
            @Override
            public void onAdShow() {
                // Concatenating an empty string turns the value from c() into the String that
                // onShow expects.
                callback.onShow(getSource().getAdId(), adView.c() + "");
            }

            @Override
            public void a(@NonNull b.q.e.n.c.b_2 adError) {
                callback.onError(adError.a(), adError.b(), getExtra());
            }

            @Override
            public void onAdClick() {
                callback.onAdClicked();
            }

            @Override
            public void onAdTimeOver() {
                callback.onTimeout();
            }

            @Override
            public void onAdSkip() {
                callback.onSkip();
            }

            @Override
            public void b(@NonNull View v) {
                // Clearing the container first leaves exactly one child: the view the adView hands
                // back.
                container.removeAllViews();
                container.addView(v);
            }
        }, adRequest);
        adView.d();
    }

    @Override
    public void destroy() {
        // adView stays null until a show gets past both checks, so destroy does nothing before
        // that.
        if (adView != null) {
            adView.b();
        }
    }

}
