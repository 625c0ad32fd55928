/*
 * Declares the search-engine table operations: updates to the default flag, a single-row insert,
 * and two queries that return whole rows.
 */
package cn.galnenor.chongdinghelper.data;

import java.util.List;

public interface SearchEngineDao {
    void clearDefaults();

    void setDefault(int id);

    void insert(SearchEngine engine);

    List<SearchEngine> getAll();

    List<SearchEngine> getEnabled();
}
