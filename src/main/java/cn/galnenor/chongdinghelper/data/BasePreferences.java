/*
 * Wraps a SharedPreferences file with boolean and double accessors that write synchronously
 * through commit. A subclass must assign prefs before any accessor is called, because the
 * constructor only keeps the application context.
 */
package cn.galnenor.chongdinghelper.data;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BasePreferences {
    protected SharedPreferences prefs;
    private Context context;

    protected BasePreferences(Context context) {
        this.context = context.getApplicationContext();
    }

    public void putBoolean(String key, boolean value){
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public boolean getBoolean(String key, boolean defValue){
        return prefs.getBoolean(key,defValue);
    }
    public void putDouble(final String key, final double value) {
        final SharedPreferences.Editor editor = prefs.edit();
        // SharedPreferences has no double type, so the exact 64-bit pattern is stored as a long.
        // For example, 1.5 is stored as 0x3FF8000000000000 and read back unchanged by getDouble.
        editor.putLong(key, Double.doubleToRawLongBits(value));
        editor.commit();
    }

    public Double getDouble(final String key, final double defaultValue) {
       return  Double.longBitsToDouble(prefs.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }


}
