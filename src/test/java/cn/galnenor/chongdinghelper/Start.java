/*
 * Runs the app's screens one after another under Robolectric and prints each as text. start
 * resolves the launcher activity through the package manager and sets it up. It prints the visible
 * view tree through the recursive print, then moves on to the activity that screen started. The
 * walk stops when no activity is started, or when the next intent leaves the app's package.
 */
package cn.galnenor.chongdinghelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: starts the launcher activity as the launcher would and prints what the screen
 * shows, then the same for the activity that it opens. With -Dgrant=true both permissions are
 * first turned on in the system settings, as the user would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("grant")) {
            Singletons.grant(true, true);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first launcher match. If the manifest declared none, get(0) would throw before
        // anything is printed.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent intent = launch.setClassName(context, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each pass handles one activity and then replaces intent with the one that activity
        // started, so a chain of three screens prints in the order the user would see them.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the lifecycle through resume, so a screen that starts another activity or
            // finishes during creation or resume has already done so when it is printed and
            // checked.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent for another package, such as a system settings screen, cannot be built
            // here, so it is printed after "->" and ends the loop. An intent without a component
            // compares its package as null and is treated the same way.
            if (intent != null && !context.getPackageName().equals(intent.getComponent() == null ? null : intent.getComponent().getPackageName())) {
                System.out.println("-> " + intent);
                intent = null;
            }
        }
    }

    private static void print(View view) {
        // Returning here also skips the whole subtree, so children of a hidden container are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            // CompoundButton extends Button, so check boxes and radio buttons print here too, for
            // example "[label] (checked) (disabled)".
            System.out.println("[" + ((Button) view).getText() + "]" + (view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " (checked)" : "")
                    + (view.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Text views with empty text print nothing, which keeps blank labels out of the dump.
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
