/*
 * Shows a dialog-style renderer keyed by a random 10-character code and waits for its result over
 * an EventBus. show clears any cached code and registers a listener under the hex digest of a
 * fresh code. It then passes the plain code to AdUtils.performAction. A non-empty result other
 * than two decoded values goes to onDialogButtonClick with the code, those two values close the
 * dialog, and destroy removes the listener and clears all state.
 */
package ads.splash;

import android.app.Activity;

import ads.selection.DeviceUtils2;
import ads.selection.RequestUtils;
import app.StringDecoder;
import app.ad.util.EventBus;
import ad.sdk.core.api.AdRenderer;
import app.sensors.preset.AdUtils;

import java.security.SecureRandom;
import java.util.Random;

public class VerificationCodeDialog implements AdRenderer {

    /**
     * Created lazily; hashedCode is derived from it, and both are cleared together so the digest
     * always matches the current code.
     */
    public String randomCode;
    public RenderCallback callback;
    public String hashedCode;

    @Override
    public void show(Activity activity, int dialogTheme, String webUrl, RenderCallback callback) {
        // Clearing first makes the listener key and the code passed to performAction come from the
        // same new code.
        clearCache();
        requestVerification(callback);
        AdUtils.performAction(dialogTheme, ensureRandomCode(), activity, webUrl);
    }

    @Override
    public void destroy() {
        release();
    }

    public final void requestVerification(RenderCallback callback) {
        this.callback = callback;
        // 以验证码摘要为键监听校验结果
        EventBus.getInstance().addListener(getHashedCode(), new EventBus.Listener() {
            @Override
            public void onResult(String code) {
                // A null or empty result is ignored and the dialog stays open.
                if (!DeviceUtils2.isNullOrEmpty(code)) {
                    if (!code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            && !code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (VerificationCodeDialog.this.callback != null) {
                            VerificationCodeDialog.this.callback.onDialogButtonClick(randomCode, code);
                        }
                    } else {
                        if (VerificationCodeDialog.this.callback != null) {
                            VerificationCodeDialog.this.callback.onDialogClose();
                        }
                    }
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public final void release() {
        // getHashedCode creates a new code when none is cached, so this check does not skip
        // removal after a clear.
        if (getHashedCode() != null) {
            EventBus.getInstance().scheduleRemove(getHashedCode());
        }
        randomCode = null;
        hashedCode = null;
        callback = null;
    }

    public final String ensureRandomCode() {
        if (randomCode == null) {
            randomCode = generateRandomString(10);
        }
        return randomCode;
    }

    public String getHashedCode() {
        if (hashedCode == null) {
            hashedCode = RequestUtils.toHexDigest(ensureRandomCode());
        }
        return hashedCode;
    }

    /**
     * Each of the length characters is drawn from the decoded dictionary by a uniform SecureRandom
     * index; for example, length 10 yields 10 independent picks.
     */
    public String generateRandomString(int length) {
        String dict = StringDecoder.decode(new byte[]{}, new byte[]{});
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(dict.length());
            sb.append(dict.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 按照新的验证码开始时，清空缓存。
     */
    public final void clearCache() {
        randomCode = null;
        hashedCode = null;
    }

}
