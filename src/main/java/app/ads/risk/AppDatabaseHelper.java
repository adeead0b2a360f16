/*
 * Manages a local SQLite database at schema version 2 through Android's SQLiteOpenHelper. A new
 * database gets the single CREATE_SQL statement, and a database being upgraded from an earlier
 * version to 2 gets a fixed sequence of four statements. The database name and every statement
 * text come from StringDecoder, and all the statements are fixed once, when the class loads.
 */
package app.ads.risk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import app.StringDecoder;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set in the static block below; onCreate runs it, and onUpgrade runs it again during the
     * version 2 upgrade.
     */
    public static final String CREATE_SQL;
    public static final String UPGRADE_FIRST_SQL;
    public static final String UPGRADE_SECOND_SQL;
    public static final String UPGRADE_THIRD_SQL;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        CREATE_SQL = StringDecoder.decode(new byte[]{}, new byte[]{});
        UPGRADE_FIRST_SQL = StringDecoder.decode(new byte[]{},
                new byte[]{});
        UPGRADE_SECOND_SQL = StringDecoder.decode(new byte[]{}, new byte[]{});
        UPGRADE_THIRD_SQL = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public AppDatabaseHelper(@Nullable Context context) {
        // The version 2 passed here is what makes the platform call onUpgrade for a database
        // stored at version 1, with i = 1 and i2 = 2.
        super(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL(CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Only a step that ends at exactly version 2 runs any SQL; for example i = 2, i2 = 3 skips
        // the whole block.
        if (i < 2 && i2 == 2) {
            constantLongD(0.20785588f, 2804904710525191463L, 0.33457822f, "");
            sQLiteDatabase.execSQL(UPGRADE_FIRST_SQL);
            // CREATE_SQL runs after UPGRADE_FIRST_SQL and before the remaining two upgrade
            // statements, on the same database object.
            sQLiteDatabase.execSQL(CREATE_SQL);
            checkUpgrade(0.8413447141963613, 0.9712343f, false, -874923995);
            sQLiteDatabase.execSQL(UPGRADE_SECOND_SQL);
            sQLiteDatabase.execSQL(UPGRADE_THIRD_SQL);
        }
        constantLongD(0.110995054f, 3297846297721553195L, 0.16203904f, "fiwn");
    }

    public static long constantLongD(float f, long value, float f2, String string) {
        return -3919966489739951521L;
    }

    public static boolean checkUpgrade(double first, float second, boolean flag, int value) {
        return false;
    }
}
