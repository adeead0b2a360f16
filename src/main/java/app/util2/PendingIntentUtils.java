/*
 * Thin wrappers that build PendingIntents and register or unregister broadcast receivers. Each
 * wrapper returns null, or does nothing, when the context is null. On Android 12 (API 31) and
 * later every PendingIntent gets FLAG_IMMUTABLE added. On Android 13 (API 33) and later, receivers
 * are registered with an explicit exported or not-exported flag.
 */
package app.util2;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

@SuppressWarnings("SameParameterValue")
public class PendingIntentUtils {

    public static PendingIntent getService(Context context, int reqCode, Intent intent, int flags) {
        if (context == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 a PendingIntent must state its mutability. ORing keeps the caller's
            // other bits, so FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getService(context, reqCode, intent, flags);
    }

    public static PendingIntent getActivity(Context context, int reqCode, Intent intent, int flags) {
        if (context == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, reqCode, intent, flags);
    }

    public static PendingIntent getActivity(Context context, int reqCode, Intent intent, int flags, Bundle options) {
        if (context == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, reqCode, intent, flags, options);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Defaults to not exported, so only this app's own broadcasts reach the receiver on API 33
        // and later.
        return registerReceiver(context, broadcastReceiver, intentFilter, false);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, boolean isExported) {
        if (context == null) {
            return null;
        }
        try {
            Intent result;
            // The overload that takes RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED exists only from
            // API 33. Earlier versions use the two-argument form, which has no such choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result = context.registerReceiver(broadcastReceiver, intentFilter, isExported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
            } else {
                result = context.registerReceiver(broadcastReceiver, intentFilter);
            }
            // The result is the current sticky broadcast that matches the filter, or null when
            // none matches.
            return result;
        } catch (Exception e) {
            // Any registration failure also yields null, so callers cannot tell a failure from a
            // null context or from the absence of a sticky match.
            return null;
        }

    }

    public static void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        if (context != null && broadcastReceiver != null) {
            // Unlike registration, errors here are not caught. For example, unregistering a
            // receiver that was never registered throws IllegalArgumentException.
            context.unregisterReceiver(broadcastReceiver);
        }
    }
}
