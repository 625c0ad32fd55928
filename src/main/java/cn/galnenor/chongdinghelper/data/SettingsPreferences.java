/*
 * Supplies a single process-wide preferences store backed by the private file named g. The first
 * getInstance call creates it with the application context, and later calls return that same
 * object whatever context is passed.
 */
package cn.galnenor.chongdinghelper.data;

import android.content.Context;

public class SettingsPreferences extends BasePreferences {
    private static SettingsPreferences instance = null;

    private SettingsPreferences(Context context) {
        super(context) ;
       prefs = context.getSharedPreferences("g", Context.MODE_PRIVATE);
    }
    public static SettingsPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsPreferences(context.getApplicationContext());
        }
        return instance;
    }
}
