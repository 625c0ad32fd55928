/*
 * Pager adapter with one SearchWebView page per search engine, each titled by its engine. It keeps
 * a list of the pages currently attached, so setSearchKey can push a new key to all of them. Pages
 * created later pick up the stored key in instantiateItem.
 */
package cn.galnenor.chongdinghelper.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.galnenor.chongdinghelper.data.SearchEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchPagerAdapter extends PagerAdapter {
    private String searchKey;
    /**
     * Holds only pages between instantiateItem and destroyItem. The pager may destroy off-screen
     * pages, so this is not always one page per engine.
     */
    private final ArrayList<SearchWebView> pageViews;
    private final Context context;
    private final List<SearchEngine> searchEngines;

    public SearchPagerAdapter(Context context, List<SearchEngine> list) {
        this.context = context;
        this.searchEngines = list;
        this.pageViews = new ArrayList();
    }

    @Override
    public int getCount() {
        return this.searchEngines.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so plain equality
        // identifies it.
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title = this.searchEngines.get(position).getTitle();
        return title != null ? title : "";
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        SearchWebView page = new SearchWebView(this.context, this.searchEngines.get(position));
        viewGroup.addView(page);
        // The current key is applied once the page is attached. A null key is ignored by
        // setMSearchKey, so the page stays blank until a key is set.
        page.setMSearchKey(this.searchKey);
        this.pageViews.add(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        this.pageViews.remove(object);
        viewGroup.removeView((View) object);
    }

    public final void setSearchKey(String str) {
        this.searchKey = str;
        Iterator it = this.pageViews.iterator();
        while (it.hasNext()) {
            ((SearchWebView) it.next()).setMSearchKey(str);
        }
    }
}
