/*
 * Gives callers one access point to the search-engine table, taking its DAO from the shared
 * database when constructed. The write methods pass straight through to the DAO. The two read
 * methods patch their result in memory when nothing is enabled, and neither patch is written back
 * to the database.
 */
package cn.galnenor.chongdinghelper.data;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;

/**
 * 搜索模板数据仓储，统一访问入口
 */
public final class SearchEngineRepository {
    private final SearchEngineDao dao;

    public SearchEngineRepository(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        dao = AppDatabase.companion.getDatabase(ctx).searchEngineDao();
    }

    /**
     * @see SearchEngineDao
     */

    public final void clearDefaults() {
        dao.clearDefaults();
    }

    public final void setDefault(int id) {
        dao.setDefault(id);
    }

    public final void insert(SearchEngine engine) {
        Intrinsics.checkParameterIsNotNull(engine, "engine");
        dao.insert(engine);
    }

    /**
     * 获取所有搜索模板数据，若没有启用的模板则将第一个设为默认并启用
     */
    public final List<SearchEngine> getAllWithDefault() {
        // If no row is enabled, the first row is marked default and enabled in the returned list
        // only. An empty table returns an empty list unchanged.
        List<SearchEngine> list = dao.getAll();
        boolean existsEnabled = false;
        for(SearchEngine engine:list){
            if(Intrinsics.areEqual(engine.getEnabled(), true)){
                existsEnabled=true;
                break;
            }
        }
        if (!existsEnabled) {
            SearchEngine first = CollectionsKt.firstOrNull(list);
            if (first != null) {
                first.setDefault(true);
                first.setEnabled(true);
            }
        }
        return list;
    }

    /**
     * 获取可用的搜索模板，若无则自动添加默认搜索引擎
     */
    public final List<SearchEngine> getEnabledWithFallback() {
        List<SearchEngine> list = dao.getEnabled();
        if (list.isEmpty()) {
            // Adds the shared engine with ID 0 from DefaultEngines, the same object handed out
            // everywhere, so its flags reflect any earlier in-memory change.
            list.add(DefaultEngines.INSTANCE.getBaidu());
        }
        return list;
    }
}
