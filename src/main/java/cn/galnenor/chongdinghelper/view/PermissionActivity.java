/*
 * Gate screen that keeps the user here until both the overlay permission and the accessibility
 * service are enabled. Each button opens the matching system settings page. On every return,
 * onResume checks both permissions again and updates the buttons. Once both are on, it starts
 * SettingActivity and finishes itself.
 */
package cn.galnenor.chongdinghelper.view;

import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotterknife.ButterKnifeKt;

import org.jetbrains.anko.internals.AnkoInternals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import cn.galnenor.chongdinghelper.R;
import cn.galnenor.chongdinghelper.ResourceIds;
import cn.galnenor.chongdinghelper.search.PermissionHelper;

import java.util.HashMap;

public final class PermissionActivity extends AppCompatActivity {
    /**
     * Property handles passed to the bound-view delegates. Index 0 belongs to mBtn1 and index 1 to
     * mBtn2, matching the two getters below.
     */
    static final KProperty[] buttonDelegates;
    private final ReadOnlyProperty mBtn1 = ButterKnifeKt.bindView(this, R.id.btn_1);
    private final ReadOnlyProperty mBtn2 = ButterKnifeKt.bindView(this, R.id.btn_2);
    private HashMap viewCache;

    private final Button getMBtn1() {
        return (Button) this.mBtn1.getValue(this, buttonDelegates[0]);
    }

    private final Button getMBtn2() {
        return (Button) this.mBtn2.getValue(this, buttonDelegates[1]);
    }

    static {
        buttonDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PermissionActivity.class), "mBtn1", "getMBtn1()Landroid/widget/Button;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PermissionActivity.class), "mBtn2", "getMBtn2()Landroid/widget/Button;"))};
    }

    /**
     * A granted permission disables its button and shows the first label; a missing one enables
     * the button and shows the second label. Returns true only when both permissions are granted,
     * which is also the only case that navigates away.
     */
    private final boolean refreshButtons() {
        boolean ok1;
        Button button;
        if (PermissionHelper.INSTANCE.canDrawOverlays(this)) {
            ok1 = true;
            button = (Button) findCachedView(ResourceIds.ButtonIds.btn_1);
            button.setEnabled(!ok1);
            button = (Button) findCachedView(ResourceIds.ButtonIds.btn_1);
            button.setText(ok1 ? "已开启" : "去开启");
        } else {
            ok1 = false;
            button = (Button) findCachedView(ResourceIds.ButtonIds.btn_1);
            button.setEnabled(!ok1);
            button = (Button) findCachedView(ResourceIds.ButtonIds.btn_1);
            button.setText(ok1 ? "已开启" : "去开启");
        }
        boolean ok2;
        if (PermissionHelper.INSTANCE.isAccessibilityServiceEnabled(this)) {
            ok2 = true;
            button = (Button) findCachedView(ResourceIds.ButtonIds.btn_2);
            button.setEnabled(!ok2);
            button = (Button) findCachedView(ResourceIds.ButtonIds.btn_2);
            button.setText(ok2 ? "已开启" : "去开启");
        } else {
            ok2 = false;
            button = (Button) findCachedView(ResourceIds.ButtonIds.btn_2);
            button.setEnabled(!ok2);
            button = (Button) findCachedView(ResourceIds.ButtonIds.btn_2);
            button.setText(ok2 ? "已开启" : "去开启");
        }
        if (ok1 && ok2) {
            // Because this activity finishes right after starting SettingActivity, pressing back
            // there does not return to this screen.
            AnkoInternals.internalStartActivity(this, SettingActivity.class, new Pair[0]);
            finish();
        }
        return ok1 && ok2;
    }

    /**
     * Creates the map on first use and stores each lookup by id, so repeated refreshes reuse the
     * same view object. A null lookup is stored as well, but it reads back as null, so it is
     * looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        getMBtn1().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PermissionHelper.INSTANCE.openOverlaySettings(PermissionActivity.this);
            }
        });
        getMBtn2().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PermissionHelper.INSTANCE.openAccessibilitySettings(PermissionActivity.this);
            }
        });
    }

    /**
     * The check runs here rather than in onCreate so that permissions granted in the settings
     * pages opened by the buttons are picked up when the user comes back.
     */
    protected final void onResume() {
        super.onResume();
        refreshButtons();
    }
}
