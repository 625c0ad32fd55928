/*
 * Checks the settings screen over a freshly seeded database with both permissions granted. It
 * covers the engine list, check boxes and radio buttons written through to the table, a recycled
 * adapter row, the permission check on resume and the sample search button. row and button reach
 * into the RecyclerView's children by position, which works because all four seeded rows are laid
 * out. stored and storedDefaults read the table directly, so asserts see what was written, not
 * what the screen shows.
 */
package cn.galnenor.chongdinghelper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.galnenor.chongdinghelper.R;
import cn.galnenor.chongdinghelper.Singletons;
import cn.galnenor.chongdinghelper.data.AppDatabase;
import cn.galnenor.chongdinghelper.data.SearchEngine;
import com.chad.library.adapter.base.BaseViewHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // Granting before setup keeps resume from sending the user to the permission screen, which
        // happens when a permission is off, as the resume test shows.
        Singletons.grant(true, true);
        activity = Robolectric.setupActivity(SettingActivity.class);
    }

    private View row(int position) {
        // Child index matches adapter position only while the list has not scrolled, which holds
        // for the four seeded rows.
        return ((ViewGroup) activity.findViewById(R.id.recycler_View)).getChildAt(position);
    }

    private CompoundButton button(int position, int id) {
        return row(position).findViewById(id);
    }

    private List<SearchEngine> stored() {
        return AppDatabase.companion.getDatabase(activity).searchEngineDao().getAll();
    }

    private List<Integer> storedDefaults() {
        List<Integer> ids = new ArrayList<>();
        for (SearchEngine engine : stored()) {
            if (engine.getDefault()) {
                ids.add(engine.getId());
            }
        }
        return ids;
    }

    @Test
    public void itListsTheSeededEnginesWithBaiduCheckedAndDefault() {
        String[] titles = {"百度", "搜狗", "谷歌", "必应"};
        // All four seeded engines are bound as rows.
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.recycler_View)).getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) row(i).findViewById(R.id.txt_title)).getText().toString());
            // Only Baidu, the seeded enabled default, is checked in both columns.
            assertEquals(i == 0, button(i, R.id.check_box).isChecked());
            assertEquals(i == 0, button(i, R.id.radio_button).isChecked());
            // Only an enabled engine's radio button can be picked.
            assertEquals(i == 0, button(i, R.id.radio_button).isEnabled());
        }
    }

    @Test
    public void checkingAnEngineIsKeptAndItsRadioButtonMakesItTheOneDefault() {
        // The click writes enabled to the table at once and unlocks that row's radio button.
        button(1, R.id.check_box).performClick();
        assertTrue(stored().get(1).getEnabled());
        assertTrue(button(1, R.id.radio_button).isEnabled());

        // Picking a radio moves the single default: the table holds only id 1 as default, and row
        // 0's radio unchecks.
        button(1, R.id.radio_button).performClick();
        assertEquals(List.of(1), storedDefaults());
        assertFalse(button(0, R.id.radio_button).isChecked());
        assertTrue(button(1, R.id.radio_button).isChecked());
    }

    @Test
    public void uncheckingTheDefaultEngineLeavesNoDefault() {
        // Disabling the default engine also clears its default flag in the table, so no row is
        // default.
        button(0, R.id.check_box).performClick();
        assertFalse(stored().get(0).getEnabled());
        assertEquals(List.of(), storedDefaults());
        assertFalse(button(0, R.id.radio_button).isChecked());
    }

    @Test
    public void aRecycledRowLeavesTheEngineItShowedBeforeAsItWas() {
        // A second adapter drives one holder the way a RecyclerView reuses a row.
        SearchEngineAdapter adapter = new SearchEngineAdapter(activity, new ArrayList<>());
        BaseViewHolder holder = adapter.onCreateViewHolder((ViewGroup) activity.findViewById(R.id.recycler_View), 0);
        // Binding position 0 and then position 1 to the same holder switches its check box to the
        // second, unchecked engine.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // The check-box change made by rebinding must not be written back to row 0's engine, which
        // stays enabled.
        assertTrue(stored().get(0).getEnabled());
        assertFalse(((CompoundButton) holder.getView(R.id.check_box)).isChecked());
    }

    @Test
    public void resumingWithAPermissionOffOpensThePermissionScreen() {
        // A separate controller allows pause and resume. The first read drains whatever setup
        // started, so the next read sees only what resume starts.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        shadowOf(controller.get()).getNextStartedActivity();
        // Turns accessibility off after the screen is already running.
        Singletons.grant(true, false);
        controller.pause().resume();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK starts the permission screen in a fresh task, so the settings
        // screen is not left beneath it.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void theSampleButtonSearchesInTheDefaultEnginesPage() {
        // The sample button opens the dialog with the key "芝士超人" in Baidu, the seeded default
        // engine.
        activity.findViewById(R.id.btn_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.getWindow().getDecorView().findViewById(R.id.web_view);
        assertEquals("https://www.baidu.com/s?wd=" + Uri.encode("芝士超人"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withoutTheOverlayPermissionTheSampleButtonOpensItsScreen() {
        // Revoking the overlay permission after setup makes the click open the overlay settings
        // screen instead of a dialog.
        Singletons.grant(false, true);
        activity.findViewById(R.id.btn_test).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
