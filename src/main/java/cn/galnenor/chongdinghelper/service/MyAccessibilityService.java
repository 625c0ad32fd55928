/*
 * Watches accessibility events and uses QuizParser to pull a quiz topic out of the active window.
 * For each topic not already shown, it opens a KeywordDialogs popup over SettingActivity, but only
 * while that activity is alive. Topics already shown are kept in an instance list that is emptied
 * in batches, so a topic can appear again once enough other topics have been seen.
 */
package cn.galnenor.chongdinghelper.service;

import kotlin.jvm.internal.Intrinsics;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import cn.galnenor.chongdinghelper.data.Topic;
import cn.galnenor.chongdinghelper.search.QuizParser;
import cn.galnenor.chongdinghelper.view.KeywordDialogs;
import cn.galnenor.chongdinghelper.view.SettingActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class MyAccessibilityService extends AccessibilityService {
    private static String pendingKey = null;

    public static final Companion Companion;

    private final String tag = "MyAccessibilityService";
    /**
     * Topics already shown, compared with equals. The list holds at most 12: it is checked before
     * adding, so the event after the twelfth addition clears it.
     */
    private final ArrayList<Topic> seenKeywords = new ArrayList();
    public static final class Companion {
        private Companion() {
        }

        public final void setPendingKey(String key) {
            MyAccessibilityService.pendingKey = key;
        }
    }

    public final void onAccessibilityEvent(AccessibilityEvent event) {
        // Events are ignored when there is no active window root, because QuizParser reads that
        // node tree.
        if (event != null && getRootInActiveWindow() != null) {
            Object obj;
            // Reset the seen list whenever it holds a multiple of 12 entries
            if (!this.seenKeywords.isEmpty() && this.seenKeywords.size() % 12 == 0) {
                this.seenKeywords.clear();
            }
            Topic topic = QuizParser.INSTANCE.findQuestion(getRootInActiveWindow());
            if (topic != null) {
                // Linear search for an equal topic. obj ends as null only when nothing matches,
                // and that null is what marks the topic as new.
                Iterator it = this.seenKeywords.iterator();
                do {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                } while (!Intrinsics.areEqual(obj, topic));
                if (obj == null) {
                    // The topic is recorded before the activity check. A topic found while no
                    // SettingActivity exists is still marked as seen, so it is not shown later
                    // until the list is cleared.
                    this.seenKeywords.add(topic);
                    // The static instance is non-null only between SettingActivity's onCreate and
                    // onDestroy.
                    SettingActivity activity = SettingActivity.Companion.getInstance();
                    if (activity != null) {
                        // Mask 4: the third argument takes its default value
                        KeywordDialogs.Defaults.show(KeywordDialogs.INSTANCE, activity, topic, false, 4, null);
                        return;
                    }
                    return;
                }
            }
        }
    }

    public final void onInterrupt() {
        Log.d(this.tag, "onInterrupt");
    }

    protected final void onServiceConnected() {
        super.onServiceConnected();
        Log.d(this.tag, "onServiceConnected");
    }

    static {
        Companion = new Companion();
    }
}
