package cn.galnenor.chongdinghelper;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

import cn.galnenor.chongdinghelper.data.AppDatabase;
import cn.galnenor.chongdinghelper.data.SettingsPreferences;
import cn.galnenor.chongdinghelper.service.MyAccessibilityService;
import cn.galnenor.chongdinghelper.view.SettingActivity;

/**
 * The app keeps singletons across tests in one JVM; each test starts from fresh ones.
 */
public final class Singletons {
    private Singletons() {
    }

    public static void reset() throws ReflectiveOperationException {
        // The private static field is found by name, so renaming it in AppDatabase or
        // SettingsPreferences fails here with NoSuchFieldException.
        Field database = AppDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        // Closes the last test's database, whose file is gone with that test's sandbox.
        if (database.get(null) != null) {
            ((AppDatabase) database.get(null)).close();
        }
        database.set(null, null);
        Field settings = SettingsPreferences.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        // Without this, a setting screen from an earlier test would stay registered for the
        // service.
        SettingActivity.setInstance(null);
        // Overlay back to off; each test turns it on through grant.
        ShadowSettings.setCanDrawOverlays(false);
    }

    /**
     * Turns the permissions on in the system settings, as the user would.
     */
    public static void grant(boolean overlay, boolean accessibility) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(overlay);
        // The service is listed even when accessibility is false, so the flag at 0 alone is what
        // makes it read as off.
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, accessibility ? 1 : 0);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context.getPackageName() + "/" + MyAccessibilityService.class.getName());
    }
}
