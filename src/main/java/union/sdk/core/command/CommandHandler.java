package union.sdk.core.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.log.Logger;

import java.util.Map;

/**
 * Opens a union "openjump" deep link in the given package; the link already carries its params.
 */
public class CommandHandler {
    public static void jump(Context context, String url, String packageName, Map<String, String> params) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("CommandHandler", "jump failed: " + url + ", params = " + params + ", " + e);
        }
    }
}
