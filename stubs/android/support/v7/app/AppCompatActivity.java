/*
 * Stand-in for the support library's AppCompatActivity, which can't be had here. The activities
 * call only Activity's own members.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
