/*
 * Hosts a single express ad. It opens with a fade and restores four request values, either from
 * the launching Intent on a fresh start or from the saved bundle after recreation. It then builds
 * an AdRequest and asks the AdManager factory for an ad bound to this activity. The activity
 * finishes when no ad is created, and later on an error, a dismissal or a click.
 * onSaveInstanceState writes the same four values, so a recreated instance builds an identical
 * request.
 */
package com.renbezo.app.module.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.StringDecoder;
import ad.sdk.core.api.AdBase;
import ad.sdk.core.api.AdManager;

import com.renbezo.app.R;
import app.data.api.model.bean.AdRequest;

public class AdLoaderActivity extends Activity {

    /**
     * Request values read in onCreate, saved in onSaveInstanceState and consumed by requestAd.
     */
    public int interactionType;
    public String adCode;
    public String actionId;
    public String taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        noopFlag("", false, 0.6923957F);
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh launch, so values come from the Intent. Otherwise the
        // activity was recreated, and the values stored by onSaveInstanceState are used.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            noopValue(-354328331, 0.3899056277323938, 0.5509572814646313);
            // Defaults to 1 when the Intent lacks this extra. The string extras below stay null
            // when absent and are handed to the builder as they are.
            interactionType = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            adCode = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            taskId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            noopFlag("", true, 0.24079925F);
        } else {
            // Bundle.getInt returns 0 for a missing key, unlike the default of 1 on the Intent
            // path.
            interactionType = savedInstanceState.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adCode = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionId = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            noopValue(-628993872, 0.9194933677564484, 0.40246608599913347);
            taskId = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Runs on every creation, including after recreation, so a recreated activity issues its
        // own request.
        requestAd();
        noopValue(-48387550, 0.2233785411387439, 0.7364589597576328);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate's restore branch, or a recreated
        // instance would build its request from empty values.
        outState.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), interactionType);
        noopValue(-1662523486, 0.37885688351455504, 0.015900533316582477);
        outState.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
        outState.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), actionId);
        outState.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), taskId);
        super.onSaveInstanceState(outState);
        noopFlag("", false, 0.8318392F);
    }

    public final void requestAd() {
        noopValue(895754757, 0.9779323951164296, 0.0040804633195088424);
        AdRequest adRequest = new AdRequest.Builder()
                .adCode(adCode)
                .interactionType(interactionType)
                .actionId(actionId)
                .taskId(taskId)
                .build();
        noopValue(-1907660953, 0.7400770275929366, 0.8473980976651373);

        // The factory receives this activity as its host. A null result means no ad could be
        // created, so the activity closes at once without showing anything.
        AdBase adBase = AdManager.getFactory().createExpressAd(adRequest, this);
        if (adBase == null) {
            noopFlag("", true, 0.6379645F);
            finish();
            return;
        }
        noopFlag("", false, 0.81673306F);
        // Error, dismissal and click each finish the host activity. onAdShow deliberately leaves
        // it open so the ad stays visible.
        adBase.show(null, new AdBase.InterstitialAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                finish();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onDismiss() {
                finish();
                noopCount("", 34045419, 0.11495462757429087, 0.28024174582420647);
            }

            @Override
            public void onAdClicked() {
                finish();
            }

            public static int noopCount(String text, int number, double first, double second) {
                return 311095735;
            }
        });
        noopValue(-659914617, 0.5285814801447473, 0.5040688594195956);
    }

    public static boolean noopFlag(String text, boolean flag, float ratio) {
        return false;
    }

    public static double noopValue(int number, double first, double second) {
        return 0.29292218566866046;
    }
}
