package cn.galnenor.chongdinghelper.data;

import android.a.c.b.i;
import android.a.c.b.j;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class SearchEngineDaoImpl implements SearchEngineDao {
  private final android.a.c.b.f database;

  private final android.a.c.b.c insertionAdapter;

  private final android.a.c.b.b_2 updateAdapter;

  private final j clearDefaultStatement;

  private final j setDefaultStatement;

  public SearchEngineDaoImpl(android.a.c.b.f database) {
    this.database = database;
    this.insertionAdapter = new android.a.c.b.c<SearchEngine>(database) {
      @Override
      public String a() {
        // Uses REPLACE on the ID key, so a row with the same ID is overwritten.
        return "INSERT OR REPLACE INTO `T_SEARCH_ENGINE`(`ID`,`TITLE`,`URL`,`IS_ENABLE`,`IS_DEFAULT`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void a(android.a.c.a.f stmt, SearchEngine value) {
        // Binds the five columns in order, as the update below binds its first five.
        if (value.getId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getUrl());
        }
        if (value.getEnabled() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getEnabled() ? 1 : 0);
        }
        if (value.getDefault() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getDefault() ? 1 : 0);
        }
      }
    };
    this.updateAdapter = new android.a.c.b.b_2<SearchEngine>(database) {
      @Override
      public String a() {
        // Binds six parameters; the sixth is the ID for the WHERE clause, so only a row with that
        // ID is touched.
        return "UPDATE OR REPLACE `T_SEARCH_ENGINE` SET `ID` = ?,`TITLE` = ?,`URL` = ?,`IS_ENABLE` = ?,`IS_DEFAULT` = ? WHERE `ID` = ?";
      }

      @Override
      public void a(android.a.c.a.f stmt, SearchEngine value) {
        // Null fields are bound as SQL NULL. Booleans bind as 1 or 0; for example, enabled=true
        // binds 1 at parameter 4.
        if (value.getId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getUrl());
        }
        final Integer _tmp;
        if (value.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.a(4);
        } else {
          stmt.a(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.getDefault() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDefault() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.a(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        // Repeats the ID so that SET and WHERE use the same key.
        if (value.getId() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getId());
        }
      }
    };
    this.clearDefaultStatement = new j(database) {
      @Override
      public String a() {
        // Clears the flag on every row, leaving no default at all.
        final String _query = "UPDATE T_SEARCH_ENGINE SET IS_DEFAULT = 0";
        return _query;
      }
    };
    this.setDefaultStatement = new j(database) {
      @Override
      public String a() {
        // One statement sets the matching row to 1 and every other row to 0, so at most one
        // default remains. An ID with no row leaves every row at 0.
        final String _query = "UPDATE T_SEARCH_ENGINE SET IS_DEFAULT = CASE WHEN ID = ? THEN 1 ELSE 0 END";
        return _query;
      }
    };
  }

  @Override
  public void clearDefaults() {
    final android.a.c.a.f _stmt = clearDefaultStatement.c();
    // The cleanup sits in finally so it runs even if executing the statement throws.
    database.f();
    try {
      _stmt.a();
      database.h();
    } finally {
      database.g();
      clearDefaultStatement.a(_stmt);
    }
  }

  @Override
  public void setDefault(int id) {
    final android.a.c.a.f _stmt = setDefaultStatement.c();
    database.f();
    try {
      int _argIndex = 1;
      // Statement parameters are 1-based.
      _stmt.a(_argIndex, id);
      _stmt.a();
      database.h();
    } finally {
      database.g();
      setDefaultStatement.a(_stmt);
    }
  }

  @Override
  public void insert(SearchEngine engine) {
    database.f();
    try {
      insertionAdapter.a((SearchEngine)engine);
      database.h();
    } finally {
      database.g();
    }
  }

  @Override
  public List<SearchEngine> getAll() {
    final String _sql = "SELECT * FROM T_SEARCH_ENGINE";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = database.a(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("TITLE");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("URL");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("IS_ENABLE");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("IS_DEFAULT");
      // Capacity is presized to the row count.
      final List<SearchEngine> _result = new ArrayList<SearchEngine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchEngine _item;
        // Every field is set below, so the no-arg defaults (id 0, flags false) never survive into
        // a result.
        _item = new SearchEngine();
        final Integer _tmpId;
        // getInt has no null result, so NULL is tested first to keep the field null.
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
          // Any nonzero value reads as true; for example, 2 becomes true.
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
      // The cursor and the statement are released even if reading a column throws.
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<SearchEngine> getEnabled() {
    // Only rows whose IS_ENABLE is exactly 1 are returned. DESC puts the default row (1) first,
    // and SQLite sorts NULL flags last here.
    final String _sql = "SELECT * FROM T_SEARCH_ENGINE WHERE IS_ENABLE = 1 order by IS_DEFAULT DESC";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = database.a(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("TITLE");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("URL");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("IS_ENABLE");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("IS_DEFAULT");
      final List<SearchEngine> _result = new ArrayList<SearchEngine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchEngine _item;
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
      _statement.b();
    }
  }
}
