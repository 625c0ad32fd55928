/*
 * Carries out the DAO against the Room database with prepared SQL. Each write runs inside a
 * transaction that commits only if setTransactionSuccessful is reached. Shared statements are
 * acquired before use and released in finally, so they can be reused. Reads take every column of
 * the matching rows and map each row to a new SearchEngine, turning SQL NULL into null and any
 * nonzero flag into true.
 */
package cn.galnenor.chongdinghelper.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class SearchEngineDaoImpl implements SearchEngineDao {
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so inserting an engine whose ID is already stored replaces that whole
   * row.
   */
  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  private final SharedSQLiteStatement clearDefaultStatement;

  private final SharedSQLiteStatement setDefaultStatement;

  public SearchEngineDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SearchEngine>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `T_SEARCH_ENGINE`(`ID`,`TITLE`,`URL`,`IS_ENABLE`,`IS_DEFAULT`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEngine value) {
        // Binds the five columns in order, as the update below binds its first five.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // bindLong takes the unboxed ID. A null ID binds SQL NULL, and since ID is an INTEGER
          // primary key, SQLite then assigns a new rowid.
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getEnabled() == null) {
          stmt.bindNull(4);
        } else {
          // Flags are stored as 1 or 0, which matches the IS_ENABLE = 1 filter in getEnabled.
          stmt.bindLong(4, value.getEnabled() ? 1 : 0);
        }
        if (value.getDefault() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDefault() ? 1 : 0);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchEngine>(database) {
      @Override
      public String createQuery() {
        // Six placeholders: the five new column values, then the ID that selects the row. Binding
        // the same ID to 1 and 6 leaves the ID unchanged.
        return "UPDATE OR REPLACE `T_SEARCH_ENGINE` SET `ID` = ?,`TITLE` = ?,`URL` = ?,`IS_ENABLE` = ?,`IS_DEFAULT` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEngine value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        final Integer _tmp;
        if (value.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.getDefault() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDefault() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // Parameter 6 is the WHERE key. A null ID binds NULL here, and ID = NULL matches no row,
        // so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.clearDefaultStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Clears the flag on every row, leaving no default.
        final String _query = "UPDATE T_SEARCH_ENGINE SET IS_DEFAULT = 0";
        return _query;
      }
    };
    this.setDefaultStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // One statement sets the matching row to 1 and every other row to 0, so at most one row is
        // default afterwards. For id 2 over rows 0 to 3, only row 2 ends with IS_DEFAULT 1; an id
        // with no row leaves none set.
        final String _query = "UPDATE T_SEARCH_ENGINE SET IS_DEFAULT = CASE WHEN ID = ? THEN 1 ELSE 0 END";
        return _query;
      }
    };
  }

  @Override
  public void clearDefaults() {
    final SupportSQLiteStatement _stmt = clearDefaultStatement.acquire();
    // The statement is taken before the transaction begins and released in finally after it ends,
    // so a failed update still returns it for reuse.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearDefaultStatement.release(_stmt);
    }
  }

  @Override
  public void setDefault(int id) {
    final SupportSQLiteStatement _stmt = setDefaultStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      // Binds the id to the single placeholder in the CASE expression.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      setDefaultStatement.release(_stmt);
    }
  }

  @Override
  public void insert(SearchEngine engine) {
    // If setTransactionSuccessful is not reached, endTransaction rolls the insert back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(engine);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SearchEngine> getAll() {
    final String _sql = "SELECT * FROM T_SEARCH_ENGINE";
    // The query has no bind arguments, so it is acquired with zero parameters and released in
    // finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indices are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("TITLE");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("URL");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("IS_ENABLE");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("IS_DEFAULT");
      // Sized from the row count. An empty table gives an empty list, not null.
      final List<SearchEngine> _result = new ArrayList<SearchEngine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchEngine _item;
        // Starts from the defaults of the no-argument constructor, then overwrites every field, so
        // a NULL column ends as null rather than 0 or false.
        _item = new SearchEngine();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        // getString returns null for a NULL column, so no isNull check is needed for text columns.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Boolean _tmpEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        }
        if (_tmp == null) {
          _tmpEnabled = null;
        } else {
          // Any nonzero value reads as true, for example 2 as well as 1.
          _tmpEnabled = _tmp != 0;
        }
        _item.setEnabled(_tmpEnabled);
        final Boolean _tmpIsDefault;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        if (_tmp_1 == null) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _tmp_1 != 0;
        }
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchEngine> getEnabled() {
    // Keeps only rows whose IS_ENABLE is exactly 1 and puts default rows first. SQLite sorts NULL
    // below every value, so rows with a NULL default flag come last.
    final String _sql = "SELECT * FROM T_SEARCH_ENGINE WHERE IS_ENABLE = 1 order by IS_DEFAULT DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("TITLE");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("URL");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("IS_ENABLE");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("IS_DEFAULT");
      final List<SearchEngine> _result = new ArrayList<SearchEngine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchEngine _item;
        // Maps each row exactly as getAll does.
        _item = new SearchEngine();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Boolean _tmpEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        }
        if (_tmp == null) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _tmp != 0;
        }
        _item.setEnabled(_tmpEnabled);
        final Boolean _tmpIsDefault;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        if (_tmp_1 == null) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _tmp_1 != 0;
        }
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
