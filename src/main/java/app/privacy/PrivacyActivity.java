/*
 * Shows a privacy consent screen once and reports the user's choice to the calling activity.
 * Static helpers check and reset a saved "HAS_SHOW_PRIVACY" flag and launch this activity with
 * request code 70. The main view explains the policy with tappable links. Rejecting may switch in
 * place to a second view. Each accept path goes through finishWithResult(-1), which saves the flag
 * and notifies QfqBaseInitializer. Exit returns 0 without saving anything. The checkbox rule comes
 * from the SDK config, while the reject branch reads the splash config.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.hub.ActivityNavigator;
import app.hub.PageRouter;
import app.hub.ToastUtil;
import app.hub.WindowUtil;

import app.core.sdk.R;
import app.shell.main.core.QfqSdkManager;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * Holds its view references and the checkbox rule in fields that onCreate sets. The disagree view
 * and the click handlers read them later.
 */
public class PrivacyActivity extends FragmentActivity {

    public ImageView headerImage;
    public TextView titleView;
    public TextView contentView;
    public TextView positiveButton;
    public TextView negativeButton;
    public CheckBox privacyCheckBox;
    /**
     * Copied once in onCreate from the SDK config. It decides whether a checkbox must be ticked
     * before either accept button finishes with -1.
     */
    public boolean mustAgreeProtocol;


    /**
     * Clears the saved flag, so the next showIfNeeded call launches the dialog again.
     */
    public static void resetPrivacyShown(Context context) {
        QfqPreferencesUtil.putBoolean(context, "HAS_SHOW_PRIVACY", false);
    }


    /**
     * Opens straight into the second screen. The SHOW_DISAGREE extra makes onCreate call
     * showDisagreeView and return before it builds the main text. It uses the same request code 70
     * as showIfNeeded, so the caller gets its result the same way.
     */
    public static void openDisagreeScreen(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_DISAGREE", true);
        ActivityNavigator.startActivityForResult(activity, PrivacyActivity.class, bundle, 70);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * Returns true only when consent is already recorded, meaning the caller may go on. It returns
     * false both for a null activity and when it has just launched the dialog, in which case the
     * caller should wait for onActivityResult with request code 70.
     */
    public static boolean showIfNeeded(Activity activity) {
        if (activity == null) {
            return false;
        }
        Context context = activity.getApplicationContext();
        if (hasShownPrivacy(context)) {
            return true;
        }
        ActivityNavigator.startActivityForResult(activity, PrivacyActivity.class, 70);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;
    }


    public static boolean hasShownPrivacy(Context context) {
        return QfqPreferencesUtil.getBoolean(context, "HAS_SHOW_PRIVACY");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);

        headerImage = findViewById(R.id.iv_header);
        headerImage.setVisibility(View.GONE);

        titleView = findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE);

        contentView = findViewById(R.id.tv_content);
        positiveButton = findViewById(R.id.tv_positive);
        negativeButton = findViewById(R.id.tv_negative);
        privacyCheckBox = findViewById(R.id.cb_privacy);
        privacyCheckBox.setChecked(false);
        mustAgreeProtocol = QfqSdkManager.getInstance().getSdkConfig().isPrivacyCheckRequired();

        // Returning here skips the main text, the button labels and their listeners. Only the
        // views that showDisagreeView sets up are used.
        if (getIntent() != null && getIntent().getBooleanExtra("SHOW_DISAGREE", false)) {
            showDisagreeView();
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The heading is 10 characters plus a colon and a newline, which gives the 12 characters
        // that the bold, dark, 16dp spans at 0–12 cover.
        builder.append("本隐私政策将向您说明:\n");
        appendNewline(builder);
        builder.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");
        appendNewline(builder);
        builder.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
        appendNewline(builder);
        builder.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        appendNewline(builder);
        builder.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");

        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        builder.setSpan(new AbsoluteSizeSpan(16, true), 0, 12, 17);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, 12, 17);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, 17);
        builder.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.this.onPrivacyPolicyClicked();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
            }
        }, builder.length() - 38, builder.length() - 32, 17);
        builder.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.this.onUserAgreementClicked();
            }
        }, builder.length() - 31, builder.length() - 23, 17);
        builder.setSpan(new AbsoluteSizeSpan(15, true), 0, builder.length(), 17);

        contentView.setText(builder);
        // Without LinkMovementMethod, the ClickableSpans draw but do not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder positiveBuilder = new SpannableStringBuilder("同意并继续");
        positiveBuilder.setSpan(new AbsoluteSizeSpan(18, true), 0, positiveBuilder.length(), 17);
        positiveButton.setText(positiveBuilder);

        SpannableStringBuilder negativeBuilder = new SpannableStringBuilder("拒绝");
        negativeBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, negativeBuilder.length(), 17);
        negativeButton.setText(negativeBuilder);

        positiveButton.setOnClickListener(v -> onPositiveClicked(v));
        negativeButton.setOnClickListener(v -> onRejectClicked(v));

        if (mustAgreeProtocol) {
            privacyCheckBox.setVisibility(View.VISIBLE);
            // The checkbox label gets its own links, so the user can open either document from the
            // box they must tick.
            setupPrivacyLinks(privacyCheckBox);
        } else {
            privacyCheckBox.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Without a ticked box when one is
     * required, it only shows a toast and stays open.
     */
    private void onPositiveClicked(View view) {
        if (mustAgreeProtocol) {
            if (privacyCheckBox.isChecked()) {
                finishWithResult(-1);
            } else {
                ToastUtil.show(getApplicationContext(), "请勾选同意协议");
            }
        } else {
            finishWithResult(-1);
        }
    }

    private void onRejectClicked(View view) {
        handleRejectRequest();
    }

    /**
     * When the splash config does not require agreement, reject finishes with -1, the same result
     * as accepting, which also saves the flag. Otherwise it switches to the second view.
     */
    public final void handleRejectRequest() {
        SplashConfig config = SplashManager.getInstance().getSplashConfig();
        if (!config.isMustAgreeProtocol()) {
            finishWithResult(-1);
        } else {
            showDisagreeView();
        }
    }

    /**
     * Hides the first content block and shows the second in the same window. It rebuilds text,
     * checkbox and buttons each time it is called.
     */
    public final void showDisagreeView() {
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        SpannableStringBuilder summaryBuilder = new SpannableStringBuilder();
        summaryBuilder.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n");
        summaryBuilder.append("您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");
        summaryBuilder.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.this.onPrivacyPolicyClicked();
            }
        }, 3, 7, 17);
        summaryBuilder.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.this.onUserAgreementClicked();
            }
        }, 8, 12, 17);
        summaryBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, summaryBuilder.length(), 17);
        TextView contentTextView = findViewById(R.id.tv_content_2);
        contentTextView.setText(summaryBuilder);
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder titleBuilder = new SpannableStringBuilder("隐私政策及权限说明");
        titleBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, titleBuilder.length(), 17);
        titleBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, titleBuilder.length(), 17);
        titleBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, titleBuilder.length(), 17);
        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(titleBuilder);

        TextView exitButton = findViewById(R.id.tv_exit_app);
        TextView agreeButton = findViewById(R.id.tv_ok);

        CheckBox agreeCheckBox = findViewById(R.id.cb_privacy2);
        // A separate checkbox from the first screen, so a tick made there does not carry over
        // here.
        agreeCheckBox.setChecked(false);

        if (mustAgreeProtocol) {
            agreeCheckBox.setVisibility(View.VISIBLE);
            setupPrivacyLinks(agreeCheckBox);
        } else {
            agreeCheckBox.setVisibility(View.GONE);
        }

        SpannableStringBuilder exitBuilder = new SpannableStringBuilder("拒绝，退出APP");
        exitBuilder.setSpan(new AbsoluteSizeSpan(18, true), 0, exitBuilder.length(), 17);
        exitButton.setText(exitBuilder);

        SpannableStringBuilder agreeBuilder = new SpannableStringBuilder("同意并继续");
        agreeBuilder.setSpan(new AbsoluteSizeSpan(18, true), 0, agreeBuilder.length(), 17);
        agreeButton.setText(agreeBuilder);

        exitButton.setOnClickListener(v -> onExitClicked(v));
        // Passes the second checkbox in, because onAgreeClicked must check that box and not
        // privacyCheckBox.
        agreeButton.setOnClickListener(v -> onAgreeClicked(agreeCheckBox, v));
    }

    /**
     * Links are placed by fixed offsets into R.string.privacy_content: 6 to 11 opens the privacy
     * policy and 11 to the end opens the user agreement. Changing that string's wording means
     * changing these numbers.
     */
    public final void setupPrivacyLinks(CheckBox checkBox) {
        String longText = getResources().getString(R.string.privacy_content);
        SpannableStringBuilder builder = new SpannableStringBuilder(longText);
        builder.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.this.onPrivacyPolicyClicked();
            }
        }, 6, 11, 17);
        builder.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.this.onUserAgreementClicked();
            }
        }, 11, longText.length(), 17);
        checkBox.setText(builder);
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onAgreeClicked(CheckBox checkBox, View view) {
        if (mustAgreeProtocol) {
            if (checkBox.isChecked()) {
                finishWithResult(-1);
            } else {
                ToastUtil.show(getApplicationContext(), "请勾选同意协议");
            }
        } else {
            finishWithResult(-1);
        }
    }

    private void onExitClicked(View view) {
        // The only path that returns 0. It neither saves the flag nor notifies the initializer.
        finishWithResult(0);
    }

    /**
     * Both link handlers set the same "clickedPrivacyPolicy" flag, so it records that either
     * document was opened, not which one.
     */
    public final void onPrivacyPolicyClicked() {
        QfqPreferencesUtil.putBoolean(PrivacyActivity.this, "clickedPrivacyPolicy", true);
        PageRouter.openPrivacyProtocol(PrivacyActivity.this);
    }

    public final void onUserAgreementClicked() {
        QfqPreferencesUtil.putBoolean(PrivacyActivity.this, "clickedPrivacyPolicy", true);
        PageRouter.openUserProtocol(PrivacyActivity.this);
    }


    /**
     * Only -1 records consent, so later showIfNeeded calls return true. Any other code just
     * finishes. The zero transition after finish turns off the exit animation.
     */
    public final void finishWithResult(int resultCode) {
        if (resultCode == -1) {
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "HAS_SHOW_PRIVACY", true);
            QfqBaseInitializer.notifyPrivacyConfirm();
        }
        setResult(resultCode);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Each paragraph already ends in a newline, so this extra newline at 4dp makes a short spacer
     * line instead of a full blank line between points.
     */
    public final void appendNewline(SpannableStringBuilder builder) {
        builder.append("\n", new AbsoluteSizeSpan(4, true), 17);
    }

    /**
     * Draws link text blue with no underline. Subclasses supply only onClick.
     */
    public abstract static class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            paint.setColor(Color.rgb(99, 169, 248));
            paint.setUnderlineText(false);
        }
    }
}
