/*
 * Main screen with a test button and a list of search engines. While it exists, it publishes
 * itself in a static field so the accessibility service can show keyword dialogs over it. onCreate
 * registers the instance and onDestroy clears it. onResume sends the user back to
 * PermissionActivity whenever either required permission is missing.
 */
package cn.galnenor.chongdinghelper.view;

import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotterknife.ButterKnifeKt;

import org.jetbrains.anko.internals.AnkoInternals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.galnenor.chongdinghelper.R;
import cn.galnenor.chongdinghelper.data.Topic;
import cn.galnenor.chongdinghelper.search.PermissionHelper;

import java.util.ArrayList;

public final class SettingActivity extends AppCompatActivity {
    /**
     * The live activity, or null. It is set in onCreate and cleared in onDestroy, and
     * MyAccessibilityService reads it to decide whether a dialog can be shown.
     */
    private static SettingActivity instance;
    /**
     * Index 0 is the recycler view handle and index 1 the test button, matching the two getters
     * below.
     */
    static final KProperty[] delegates;
    public static final Companion Companion;
    private final ReadOnlyProperty mBtnTest = ButterKnifeKt.bindView(this, R.id.btn_test);
    private final ReadOnlyProperty mRecyclerView = ButterKnifeKt.bindView(this, R.id.recycler_View);
    private SearchEngineAdapter searchAdapter;

    /**
     * Forwards to the static accessors, so callers can reach the shared instance through the
     * Companion object.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void setInstance(SettingActivity settingActivity) {
            SettingActivity.setInstance(settingActivity);
        }

        public final SettingActivity getInstance() {
            return SettingActivity.getInstance();
        }
    }

    public static SettingActivity getInstance() {
        return instance;
    }

    public static void setInstance(SettingActivity settingActivity) {
        instance = settingActivity;
    }

    private final RecyclerView getMRecyclerView() {
        return (RecyclerView) this.mRecyclerView.getValue(this, delegates[0]);
    }

    private final Button getMBtnTest() {
        return (Button) this.mBtnTest.getValue(this, delegates[1]);
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // From this point on, the accessibility service can show dialogs over this activity.
        Companion.setInstance(this);
        getMBtnTest().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The sample dialog for a fixed topic is tried only when drawing overlays is
                // allowed. Otherwise the overlay settings page opens instead.
                if (PermissionHelper.INSTANCE.canDrawOverlays(SettingActivity.this)) {
                    KeywordDialogs.INSTANCE.show(SettingActivity.this, new Topic("芝士超人", null), false);
                } else {
                    PermissionHelper.INSTANCE.openOverlaySettings(SettingActivity.this);
                }
            }
        });
        // The second argument is its default value, an empty list.
        this.searchAdapter = new SearchEngineAdapter(this, new ArrayList<>());
        // A vertical linear layout manager places the engine rows one below another.
        getMRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getMRecyclerView().setAdapter(this.searchAdapter);
    }

    protected final void onDestroy() {
        super.onDestroy();
        // Clearing the static field stops the service from showing dialogs over a destroyed
        // activity and drops the reference to it.
        Companion.setInstance(null);
    }

    protected final void onResume() {
        super.onResume();
        // Runs on every resume, so revoking either permission while away sends the user back to
        // PermissionActivity. FLAG_ACTIVITY_CLEAR_TASK holds only with FLAG_ACTIVITY_NEW_TASK.
        if (!PermissionHelper.INSTANCE.canDrawOverlays(this) || !PermissionHelper.INSTANCE.isAccessibilityServiceEnabled(this)) {
            Intent intent = AnkoInternals.createIntent(this, PermissionActivity.class, new Pair[0]);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    static {
        delegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingActivity.class), "mRecyclerView", "getMRecyclerView()Landroid/support/v7/widget/RecyclerView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingActivity.class), "mBtnTest", "getMBtnTest()Landroid/widget/Button;"))};
        Companion = new Companion();
    }
}
