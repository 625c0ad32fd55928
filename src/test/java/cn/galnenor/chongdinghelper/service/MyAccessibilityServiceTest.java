/*
 * Checks the accessibility service end to end. showQuestion puts a fake quiz window in as the
 * active root, delivers a content-changed event and drains the main looper, then the dialog is
 * read from ShadowDialog. Setup starts the service on fresh singletons with both permissions
 * granted. The tests vary whether a SettingActivity is running and whether there is a window at
 * all.
 */
package cn.galnenor.chongdinghelper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galnenor.chongdinghelper.R;
import cn.galnenor.chongdinghelper.Singletons;
import cn.galnenor.chongdinghelper.search.Node;
import cn.galnenor.chongdinghelper.view.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class MyAccessibilityServiceTest {
    private static final String QUIZ = "com.inke.trivia";
    private MyAccessibilityService service;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // Without both grants the service would have no overlay to show, so they are on for every
        // test.
        Singletons.grant(true, true);
        service = Robolectric.setupService(MyAccessibilityService.class);
    }

    private void showQuestion(String question) {
        // The service reads the window through the root, so the event carries no content of its
        // own.
        shadowOf(service).setRootInActiveWindow(new Node(QUIZ, null, "android.widget.FrameLayout", null)
                .add(Node.text(QUIZ, "tv_question", question), Node.text(QUIZ, "tv_answer", "珠峰")));
        service.onAccessibilityEvent(new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED));
        // Runs work posted to the main thread, so the dialog and its page exist before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aQuizWindowShowsTheDialogWithItsQuestionOnce() {
        // A running SettingActivity is needed; the next test shows nothing appears without one.
        Robolectric.setupActivity(SettingActivity.class);
        showQuestion("1.最高的山?");
        WebView page = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.web_view);
        // The key is the clean question, a space and the only answer, encoded into the seeded
        // default engine's URL.
        assertEquals("https://www.baidu.com/s?wd=" + Uri.encode("最高的山? 珠峰"), shadowOf(page).getLastLoadedUrl());

        // Clearing the latest dialog lets the repeat show that the same question does not open a
        // second dialog.
        ShadowDialog.reset();
        showQuestion("1.最高的山?");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withNoSettingScreenOrNoWindowNothingShows() {
        // With no SettingActivity running, nothing shows.
        showQuestion("最高的山?");
        assertNull(ShadowDialog.getLatestDialog());

        Robolectric.setupActivity(SettingActivity.class);
        // A null active window is ignored without an exception and without a dialog.
        shadowOf(service).setRootInActiveWindow(null);
        service.onAccessibilityEvent(new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
