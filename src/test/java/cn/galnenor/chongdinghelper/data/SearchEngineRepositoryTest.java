/*
 * Checks the search-engine repository against the Room database it writes to. Each test resets the
 * singletons first, so the database is reopened and seeded fresh. stored reads rows straight from
 * the DAO, bypassing the repository. flags shrinks each row to "id:enabled,default", so the
 * repository's view and the table can be compared. The last test plants a database file with a
 * foreign identity hash and expects opening it to fail.
 */
package cn.galnenor.chongdinghelper.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.galnenor.chongdinghelper.Singletons;

@RunWith(RobolectricTestRunner.class)
public class SearchEngineRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Drops the cached database, so the next getDatabase opens and seeds a new one in this
        // test's sandbox.
        Singletons.reset();
    }

    private static List<SearchEngine> stored() {
        // Reads table rows as stored, without the repository's default flagging or fallback.
        return AppDatabase.companion.getDatabase(RuntimeEnvironment.getApplication()).searchEngineDao().getAll();
    }

    private static List<String> flags(List<SearchEngine> engines) {
        List<String> flags = new ArrayList<>();
        for (SearchEngine engine : engines) {
            // For example, the seeded first row gives "0:true,true". A null flag prints as "null".
            flags.add(engine.getId() + ":" + engine.getEnabled() + "," + engine.getDefault());
        }
        return flags;
    }

    @Test
    public void theFirstOpenSeedsTheFourEnginesWithOnlyBaiduOn() {
        // Only opening the database is needed for the seed to be there; no repository call is
        // made.
        List<SearchEngine> engines = stored();
        assertEquals(List.of(new SearchEngine(0, "百度", "https://www.baidu.com/s?wd=%s", true, true),
                new SearchEngine(1, "搜狗", "https://www.sogou.com/web?query=%s", false, false),
                new SearchEngine(2, "谷歌", "https://www.google.com/search?q=%s", false, false),
                new SearchEngine(3, "必应", "https://cn.bing.com/search?q=%s", false, false)), engines);
    }

    @Test
    public void withNoneEnabledTheFirstIsFlaggedInTheListButNotInTheTable() {
        SearchEngineRepository repository = new SearchEngineRepository(context);
        // Inserting with existing id 0 replaces that row, so no engine is enabled any more.
        repository.insert(new SearchEngine(0, "百度", "https://www.baidu.com/s?wd=%s", false, false));
        // The list marks the first engine as enabled and default in memory only, as the next
        // assert on the table shows.
        assertEquals(List.of("0:true,true", "1:false,false", "2:false,false", "3:false,false"), flags(repository.getAllWithDefault()));
        assertEquals(List.of("0:false,false", "1:false,false", "2:false,false", "3:false,false"), flags(stored()));
        // With nothing enabled, the fallback is the built-in Baidu entry, not the stored row.
        assertEquals(List.of(DefaultEngines.INSTANCE.getBaidu()), repository.getEnabledWithFallback());
    }

    @Test
    public void setDefaultClearDefaultsAndInsertChangeOnlyTheirRows() {
        SearchEngineRepository repository = new SearchEngineRepository(context);
        // setDefault(2) sets the flag on row 2 and clears it on row 0, but leaves the enabled
        // flags alone.
        repository.setDefault(2);
        assertEquals(List.of("0:true,false", "1:false,false", "2:false,true", "3:false,false"), flags(stored()));
        repository.clearDefaults();
        assertEquals(List.of("0:true,false", "1:false,false", "2:false,false", "3:false,false"), flags(stored()));
        // Replacing row 3 keeps a null default as null; it is not turned into false.
        repository.insert(new SearchEngine(3, "必应", "https://www.bing.com/search?q=%s", true, null));
        // An ID with no row is added.
        repository.insert(new SearchEngine(9, "其他", "https://example.com/?q=%s", true, true));
        List<SearchEngine> engines = stored();
        // Four seeded rows plus the new id 9. Rows come back in id order, so id 9 is at index 4.
        assertEquals(5, engines.size());
        assertEquals(new SearchEngine(3, "必应", "https://www.bing.com/search?q=%s", true, null), engines.get(3));
        assertEquals(new SearchEngine(9, "其他", "https://example.com/?q=%s", true, true), engines.get(4));
    }

    private void writeDatabase(String identityHash) {
        // Writes straight into the file the app's database opens, before anything in this test has
        // opened it.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("d.db"), null);
        db.execSQL("CREATE TABLE `T_SEARCH_ENGINE` (`ID` INTEGER, `TITLE` TEXT, `URL` TEXT, `IS_ENABLE` INTEGER, `IS_DEFAULT` INTEGER, PRIMARY KEY(`ID`))");
        // room_master_table holds the identity hash that Room checks on open. The hash written
        // here is arbitrary, so it cannot match the app's schema.
        db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)");
        db.execSQL("INSERT INTO room_master_table VALUES (42, ?)", new Object[]{identityHash});
        db.setVersion(1);
        db.close();
    }

    @Test
    public void aDatabaseOfAnotherIdentityIsRefused() {
        // The databases directory does not exist until a database is first opened, so it is made
        // by hand.
        context.getDatabasePath("d.db").getParentFile().mkdirs();
        writeDatabase("0123456789abcdef0123456789abcdef");
        // stored opens the database through getDatabase, so the refusal surfaces as an
        // IllegalStateException from that call.
        IllegalStateException identity = assertThrows(IllegalStateException.class, SearchEngineRepositoryTest::stored);
        assertTrue(identity.getMessage().contains("integrity"));
    }
}
