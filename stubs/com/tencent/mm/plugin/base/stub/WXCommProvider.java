// Stand-in for the WeChat app (package com.tencent.mm): the content provider its open SDK asks
// (authority com.tencent.mm.sdk.comm.provider). It takes "launchWXMiniprogram" (selection args: app
// id, the mini program's user name, its path, its type, ext data) and opens that mini program in
// the stand-in's MiniProgramActivity; other requests get no answer (null), as from an older WeChat.
// Tests install it as part of the com.tencent.mm package (README: stubs/).
package com.tencent.mm.plugin.base.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class WXCommProvider extends ContentProvider {

    public static final String AUTHORITY = "com.tencent.mm.sdk.comm.provider";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (!"launchWXMiniprogram".equals(uri.getLastPathSegment()) || args == null || args.length < 3) {
            return null;
        }
        Intent open = new Intent(getContext(), MiniProgramActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(MiniProgramActivity.APP_ID, args[0])
                .putExtra(MiniProgramActivity.USER_NAME, args[1])
                .putExtra(MiniProgramActivity.PATH, args[2])
                .putExtra(MiniProgramActivity.CALLER, getCallingPackage() != null ? getCallingPackage()
                        : getContext().getPackageName());
        getContext().startActivity(open);
        MatrixCursor done = new MatrixCursor(new String[]{"ret"});
        done.addRow(new Object[]{0});
        return done;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
