package app.update.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gzaideshen.ttxyx.vivo.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.download.service.DownloadService;
import app.update.UpdateModel;
import app.update.UpdateResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private UpdateDialog show(int must) {
        UpdateModel model = new UpdateModel();
        model.setApk("https://host.prod.example/game-2.0.apk");
        model.setContent("修复问题");
        model.setMust(must);
        UpdateDialog dialog = new UpdateDialog(activity, model);
        dialog.show();
        return dialog;
    }

    @Test
    public void forcedUpdateHasNoCancelStaysOpenWhileDownloadingAndItsCancelExits() {
        UpdateDialog dialog = show(1);
        assertEquals("检测到新版本", ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.messageTv)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());

        Button update = dialog.findViewById(R.id.positiveButton);
        update.performClick();
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("https://host.prod.example/game-2.0.apk", service.getStringExtra("appurl"));
        assertTrue(dialog.isShowing());
        assertEquals("正在下载更新...", update.getText().toString());
        update.performClick();
        assertNull("a second tap starts no second download", shadowOf(activity.getApplication()).getNextStartedService());

        dialog.findViewById(R.id.negativeButton).performClick();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("EXIT_APP", sent.get(sent.size() - 1).getAction());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void optionalUpdateClosesOnEitherButton() {
        UpdateDialog dialog = show(0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.negativeButton).getVisibility());
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());

        UpdateDialog again = show(0);
        again.findViewById(R.id.positiveButton).performClick();
        assertFalse(again.isShowing());
        assertEquals("https://host.prod.example/game-2.0.apk",
                shadowOf(activity.getApplication()).getNextStartedService().getStringExtra("appurl"));
    }

    @Test
    public void anUpdateAnswerWithoutItsExtPartStillParses() throws Exception {
        UpdateResponse answer = (UpdateResponse) new UpdateResponse().jsonObjToJavaBean(new JSONObject("{\"status\":0}"));
        assertNull(answer.getExt());
        assertNull(answer.getModel());
    }
}
