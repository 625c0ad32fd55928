package cn.galnenor.chongdinghelper.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import cn.galnenor.chongdinghelper.R;
import cn.galnenor.chongdinghelper.data.SearchEngineRepository;
import cn.galnenor.chongdinghelper.data.Topic;

public final class KeywordDialogs {
    public static final KeywordDialogs INSTANCE = new KeywordDialogs();

    /**
     * The compiled form of a call that leaves arguments out: mask bit 4 gives withOptions its
     * default, true.
     */
    public static final class Defaults {
        private Defaults() {
        }

        public static void show(KeywordDialogs self, Context context, Topic topic, boolean withOptions, int mask, Object marker) {
            // Bit 4 set means withOptions was left out, so true wins over the passed value; with
            // mask 0 the passed value goes through as is.
            self.show(context, topic, (mask & 4) != 0 || withOptions);
        }
    }

    private KeywordDialogs() {
    }

    /**
     * Shows a dialog over other apps with one search page per enabled engine, the default first.
     * The key is the clean question, followed by the clean options when withOptions is true.
     */
    public final void show(Context context, Topic topic, boolean withOptions) {
        View view = View.inflate(context, R.layout.dialog_keyword, null);
        // With no engine enabled this still yields one fallback engine, so the pager is not left
        // without pages.
        SearchPagerAdapter adapter = new SearchPagerAdapter(context, new SearchEngineRepository(context).getEnabledWithFallback());
        ((ViewPager) view.findViewById(R.id.view_pager)).setAdapter(adapter);
        // The key is the question, then each option after a single space, e.g. "最高的山 珠峰 K2".
        StringBuilder key = new StringBuilder(topic.getCleanQuestion());
        String[] options = topic.getCleanOptions();
        // A null options array leaves the bare question, even when withOptions is true.
        if (withOptions && options != null) {
            for (String option : options) {
                key.append(' ').append(option);
            }
        }
        adapter.setSearchKey(key.toString());
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // TYPE_APPLICATION_OVERLAY replaced TYPE_PHONE in API 26 (O).
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        dialog.show();
    }
}
