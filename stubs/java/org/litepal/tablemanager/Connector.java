// Stands in for LitePal 1.x org.litepal.tablemanager.Connector (the library is served by no
// registry): opens the app's LitePal database, litepal.db, in the application's context. Tables are
// made by DataSupport as each model class is first used.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Builds one shared open helper on the first call and returns that helper's writable database on
 * every call.
 */
public class Connector {

    /**
     * The name and version are fixed here, whereas LitePal reads both from litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static final int DB_VERSION = 1;

    private static SQLiteOpenHelper helper;

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(applicationContext(), DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The running application, as LitePalApplication would hold it; the app gives LitePal no context. */
    private static Context applicationContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Context context = (Context) activityThread.getMethod("currentApplication").invoke(null);
            if (context != null) {
                return context;
            }
        } catch (Exception e) {
            throw new IllegalStateException("no application to open the LitePal database in", e);
        }
        throw new IllegalStateException("no application to open the LitePal database in");
    }
}
