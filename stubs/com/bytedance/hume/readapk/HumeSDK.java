// Stand-in for the Hume channel reader (the maker's SDK can't be had): reads the channel from the
// installed APK's comment with the project's own reader (app.channel.reader.ApkZipUtils); null when
// the APK holds none.
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.File;

import app.channel.reader.ApkZipUtils;

public final class HumeSDK {

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        return ApkZipUtils.readChannelComment(new File(apk), context.getPackageName()).comment;
    }
}
