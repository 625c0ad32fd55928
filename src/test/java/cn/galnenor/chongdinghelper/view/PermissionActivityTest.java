/*
 * Checks the permission screen in each state of the two permissions. btn_1 is for the overlay
 * permission and btn_2 for the accessibility service. Each button reads its state when the screen
 * is set up; once granted, it shows the done text and is disabled, and otherwise a click opens the
 * matching system screen. With both granted, the activity goes straight to SettingActivity and
 * finishes.
 */
package cn.galnenor.chongdinghelper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galnenor.chongdinghelper.R;
import cn.galnenor.chongdinghelper.Singletons;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @Before
    public void setUp() throws Exception {
        // The reset also turns the overlay permission off, so each test starts with nothing
        // granted unless it grants.
        Singletons.reset();
    }

    @Test
    public void withNothingGrantedBothButtonsAskAndOpenTheSystemScreens() {
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        Button overlay = activity.findViewById(R.id.btn_1);
        Button accessibility = activity.findViewById(R.id.btn_2);
        assertEquals("去开启", overlay.getText().toString());
        assertEquals("去开启", accessibility.getText().toString());
        assertTrue(overlay.isEnabled() && accessibility.isEnabled());

        overlay.performClick();
        // The overlay request is scoped to this app through a "package:" data URI.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:cn.galnenor.chongdinghelper", intent.getDataString());

        accessibility.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aGrantedPermissionsButtonIsDoneAndDisabled() {
        // Only accessibility is granted; the overlay permission stays off.
        Singletons.grant(false, true);
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        Button overlay = activity.findViewById(R.id.btn_1);
        Button accessibility = activity.findViewById(R.id.btn_2);
        assertEquals("去开启", overlay.getText().toString());
        assertTrue(overlay.isEnabled());
        assertEquals("已开启", accessibility.getText().toString());
        assertFalse(accessibility.isEnabled());
        assertFalse(activity.isFinishing());
        // While one permission is missing the screen stays open and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withBothGrantedItOpensTheSettingsAndFinishes() {
        Singletons.grant(true, true);
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        // With both granted, setup alone is enough to move on.
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
