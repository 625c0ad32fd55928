/*
 * Checks and opens the system settings that let the app draw overlays and run its accessibility
 * service. Each open method starts a settings activity from the given context. The accessibility
 * method first calls isAccessibilityServiceEnabled and does nothing if the service is already on.
 * Both checks read system state on every call and cache nothing.
 */
package cn.galnenor.chongdinghelper.search;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.galnenor.chongdinghelper.service.MyAccessibilityService;

public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    /**
     * 打开全局悬浮窗口授权设置界面
     */
    public final void openOverlaySettings(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // The package URI makes the settings screen open on this app's own entry.
        intent.setData(Uri.parse("package:" + ctx.getPackageName()));
        ctx.startActivity(intent);
    }

    /**
     * 查看全局悬浮窗权限
     */
    public final boolean canDrawOverlays(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        // Before API 23 there is no runtime overlay permission, so the check reports true.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? Settings.canDrawOverlays(ctx) : true;
    }

    /**
     * 打开无障碍设置界面
     */
    public final void openAccessibilitySettings(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        if (!isAccessibilityServiceEnabled(ctx)) {
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            ctx.startActivity(intent);
        }
    }

    /**
     * 校验服务是否开启
     */
    public final boolean isAccessibilityServiceEnabled(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        String settingValue;
        int accessibilityEnabled = 0;
        // Entries in the enabled-services setting have the form package/ClassName, so the app's
        // own service is matched in that form.
        final String service = ctx.getPackageName() + "/" + MyAccessibilityService.class.getCanonicalName();
        try {
            // If the setting is missing, accessibilityEnabled stays 0 and the method returns
            // false.
            accessibilityEnabled = Settings.Secure.getInt(
                    ctx.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);

        } catch (Settings.SettingNotFoundException e) {
        }
        // The enabled-services setting is a colon-separated list. Each entry is compared ignoring
        // case, so in a list such as pkg.a/pkg.a.S followed by this app's entry, the second item
        // matches and the method returns true.
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        if (accessibilityEnabled == 1) {
            settingValue = Settings.Secure.getString(ctx.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    if (StringsKt.equals(accessibilityService, service, true)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
