/*
 * Checks KeywordDialogs.show over a freshly seeded engine table. The show helper calls it, drains
 * the main looper, checks the window type and returns the dialog's ViewPager. titles reads every
 * page title from the adapter, and loadedUrls reads the URL each created page's web view loaded.
 * Tests change the table through the repository before showing, which fixes which pages appear and
 * in what order.
 */
package cn.galnenor.chongdinghelper.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import cn.galnenor.chongdinghelper.R;
import cn.galnenor.chongdinghelper.Singletons;
import cn.galnenor.chongdinghelper.data.SearchEngine;
import cn.galnenor.chongdinghelper.data.SearchEngineRepository;
import cn.galnenor.chongdinghelper.data.Topic;

@RunWith(RobolectricTestRunner.class)
public class KeywordDialogsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SearchEngineRepository repository;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        repository = new SearchEngineRepository(context);
    }

    private ViewPager show(Topic topic, boolean withOptions) {
        KeywordDialogs.INSTANCE.show(context, topic, withOptions);
        // Lets the pager lay out its pages and start their loads before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // This holds only on API 26 or later, where show picks TYPE_APPLICATION_OVERLAY over
        // TYPE_PHONE.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ShadowDialog.getLatestDialog().getWindow().getAttributes().type);
        return ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        // Going through the adapter counts every page, including ones the pager has not created.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    /**
     * The URL each page has loaded, in page order.
     */
    private static List<String> loadedUrls(ViewPager pager) {
        List<String> urls = new ArrayList<>();
        // Only created pages are pager children. ViewPager by default keeps one page either side
        // of the current one, so this sees every page only when there are few engines.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Other pager children, which are not search pages, are skipped.
            if (pager.getChildAt(i) instanceof SearchWebView) {
                urls.add(shadowOf((WebView) pager.getChildAt(i).findViewById(R.id.web_view)).getLastLoadedUrl());
            }
        }
        return urls;
    }

    @Test
    public void itShowsOnePagePerEnabledEngineWithTheDefaultFirst() {
        List<SearchEngine> engines = repository.getAllWithDefault();
        // Enables the third engine and replaces its row, then makes it the default. Baidu stays
        // enabled but loses the default.
        engines.get(2).setEnabled(true);
        repository.insert(engines.get(2));
        repository.setDefault(2);
        // With withOptions false the option is ignored, and "1. " plus the trailing space are
        // cleaned off.
        ViewPager pager = show(new Topic("1. 最高的山 ", new String[]{"A:珠峰"}), false);
        // The default comes first and the other enabled engine follows.
        assertEquals(List.of("谷歌", "百度"), titles(pager));
        assertEquals(List.of("https://www.google.com/search?q=" + Uri.encode("最高的山"), "https://www.baidu.com/s?wd=" + Uri.encode("最高的山")), loadedUrls(pager));
    }

    @Test
    public void withOptionsTheCleanOptionsFollowTheQuestion() {
        // Cleaning strips the leading ":" and trailing space of ":珠峰 ", giving the key "最高的山 珠峰
        // K2".
        Topic topic = new Topic("2.最高的山", new String[]{":珠峰 ", "K2"});
        assertEquals(List.of("https://www.baidu.com/s?wd=" + Uri.encode("最高的山 珠峰 K2")), loadedUrls(show(topic, true)));
        // Leaving withOptions out (mask bit 4) takes its default, true.
        KeywordDialogs.Defaults.show(KeywordDialogs.INSTANCE, context, new Topic("问题", new String[]{"甲"}), false, 4, null);
        // The false passed above does not count, because bit 4 makes withOptions true.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
        assertEquals(List.of("https://www.baidu.com/s?wd=" + Uri.encode("问题 甲")), loadedUrls(pager));
    }

    @Test
    public void withNoEnabledEngineItShowsBaidu() {
        // Disabling the only enabled engine leaves none, so the dialog falls back to Baidu.
        SearchEngine baidu = repository.getAllWithDefault().get(0);
        baidu.setEnabled(false);
        repository.insert(baidu);
        ViewPager pager = show(new Topic("问题", null), true);
        assertEquals(List.of("百度"), titles(pager));
        assertEquals(List.of("https://www.baidu.com/s?wd=" + Uri.encode("问题")), loadedUrls(pager));
    }

    @Test
    public void theBackButtonStepsBackOnlyWhenThePageCan() {
        ViewPager pager = show(new Topic("问题", null), false);
        // findViewById returns the first page's web view, the one whose back button is clicked.
        ShadowWebView page = shadowOf((WebView) pager.findViewById(R.id.web_view));
        pager.findViewById(R.id.btn_back).performClick();
        // A page that cannot go back ignores the click.
        assertEquals(0, page.getGoBackInvocations());
        page.setCanGoBack(true);
        pager.findViewById(R.id.btn_back).performClick();
        assertEquals(1, page.getGoBackInvocations());
    }
}
