/*
 * Single search page made of a WebView and a floating back button, tied to one SearchEngine whose
 * URL is a format pattern. The constructor inflates the layout, configures the WebView and wires
 * up the back button. After that, setMSearchKey fills the pattern with each new key, loads the
 * result and clears the navigation history.
 */
package cn.galnenor.chongdinghelper.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotterknife.ButterKnifeKt;

import android.content.Context;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.galnenor.chongdinghelper.R;
import cn.galnenor.chongdinghelper.data.SearchEngine;


public final class SearchWebView extends FrameLayout {
    /**
     * Index 0 is the web view handle and index 1 the back button, matching getMWebView and
     * getMBtnBack.
     */
    static final KProperty[] delegates;
    private final ReadOnlyProperty mBtnBack = ButterKnifeKt.bindView(this, R.id.btn_back);
    private final ReadOnlyProperty mWebView = ButterKnifeKt.bindView(this, R.id.web_view);
    private String searchKey;
    private final SearchEngine searchEngine;

    public static final class ChromeClient extends WebChromeClient {
    }

    /**
     * Both overloads defer to the default, which returns false, so followed links load inside this
     * WebView. Without a client set, the WebView would hand navigation off to another app.
     */
    public static final class WebClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    static {
        delegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchWebView.class), "mWebView", "getMWebView()Landroid/webkit/WebView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchWebView.class), "mBtnBack", "getMBtnBack()Landroid/support/design/widget/FloatingActionButton;"))};
    }

    public SearchWebView(Context context, SearchEngine searchEngine) {
        super(context);
        this.searchEngine = searchEngine;
        // Inflation must come before any view getter, because the bound views are found among the
        // children added here.
        View.inflate(getContext(), R.layout.fragment_web_view, this);
        WebSettings settings = getMWebView().getSettings();
        // Text is rendered at 90 percent of its normal size.
        settings.setTextZoom(90);
        // JavaScript, DOM storage, the database and the app cache are all turned on, and content
        // and file URLs may be loaded.
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // HTTP subresources load on HTTPS pages.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        WebView webView = getMWebView();
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebClient());
        if (this.searchKey != null) {
            String format;
            String url = this.searchEngine.getUrl();
            if (url != null) {
                format = String.format(url, this.searchKey);
            } else {
                format = null;
            }
            getMWebView().loadUrl(format);
        }
        getMBtnBack().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Back steps through this page's own history and does nothing when there is no
                // earlier entry.
                if (SearchWebView.this.getMWebView().canGoBack()) {
                    SearchWebView.this.getMWebView().goBack();
                }
            }
        });
    }

    private final FloatingActionButton getMBtnBack() {
        return (FloatingActionButton) this.mBtnBack.getValue(this, delegates[1]);
    }

    private final WebView getMWebView() {
        return (WebView) this.mWebView.getValue(this, delegates[0]);
    }

    public final SearchEngine getMSearchEngine() {
        return this.searchEngine;
    }

    public final String getMSearchKey() {
        return this.searchKey;
    }

    /**
     * Null or unchanged keys are ignored, so repeating the same key never reloads. The engine URL
     * is used as a format pattern with the key URL-encoded: a pattern "…?q=%s" with the key "a b"
     * loads "…?q=a%20b".
     */
    public final void setMSearchKey(String searchKey) {
        if (searchKey != null && !Intrinsics.areEqual(this.searchKey, searchKey)) {
            this.searchKey = searchKey;
            String format;
            String url = this.searchEngine.getUrl();
            if (url != null) {
                format = String.format(url, Uri.encode(this.searchKey));
            } else {
                format = null;
            }
            getMWebView().loadUrl(format);
            // Clears the back/forward list that the back button walks, so navigation starts over
            // with the new search.
            getMWebView().clearHistory();
        }
    }
}
