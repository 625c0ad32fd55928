/*
 * Checks that values survive being stored and read back. Settings are written through one
 * SettingsPreferences instance and read through a new one after the singleton is dropped.
 * SearchEngine and Topic are copied through a Parcel. The tests also pin how Topic cleans a
 * question and what counts as equal topics.
 */
package cn.galnenor.chongdinghelper.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galnenor.chongdinghelper.Singletons;

@RunWith(RobolectricTestRunner.class)
public class ValuesTest {
    @Test
    public void settingsComeBackAsWrittenThroughASecondInstance() throws Exception {
        // The second reset forces getInstance to build a new object, so the asserts read from
        // storage rather than from the old instance's memory.
        Singletons.reset();
        SettingsPreferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("on", true);
        SettingsPreferences.getInstance(RuntimeEnvironment.getApplication()).putDouble("rate", -0.1);
        Singletons.reset();
        SettingsPreferences settings = SettingsPreferences.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(settings.getBoolean("on", false));
        // A delta of 0 requires the negative fraction to come back bit for bit. A missing key
        // returns the given default, 7.5.
        assertEquals(-0.1, settings.getDouble("rate", 7.5), 0);
        assertEquals(7.5, settings.getDouble("missing", 7.5), 0);
    }

    /**
     * Writes the value, rewinds and reads a new object through the creator. recycle in finally
     * returns the parcel even when reading throws.
     */
    private static <T extends Parcelable> T copy(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so reading without this rewind
            // would find nothing.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void searchEnginesAndTopicsComeBackFromAParcel() {
        SearchEngine engine = new SearchEngine(3, "必应", "https://cn.bing.com/search?q=%s", true, false);
        assertEquals(engine, copy(engine, SearchEngine.CREATOR));
        // The nullable Integer and Boolean fields must stay null through the parcel rather than
        // becoming 0 or false.
        SearchEngine empty = copy(new SearchEngine(null, null, null, null, null), SearchEngine.CREATOR);
        assertNull(empty.getId());
        assertNull(empty.getEnabled());
        assertNull(empty.getDefault());

        // The raw question "3.问题" is parcelled, and cleaning still works on the copy.
        Topic topic = copy(new Topic("3.问题", new String[]{"甲", "乙"}), Topic.CREATOR);
        assertEquals("问题", topic.getCleanQuestion());
        assertArrayEquals(new String[]{"甲", "乙"}, topic.getCleanOptions());
    }

    @Test
    public void aTopicsCleanQuestionLosesTheNumberAndSpaces() {
        assertEquals("最高的山?", new Topic(" 最高的山? ", null).getCleanQuestion());
        assertEquals("最高的山?", new Topic("12. 最高的山?", null).getCleanQuestion());
        // These cases pin the stripping: "12. " and leading or trailing spaces are removed, while
        // "13." with no space stays.
        assertEquals("13.最高的山?", new Topic("13.最高的山?", null).getCleanQuestion());
        // Equality and hashCode go by the clean question alone. Options are ignored, so a numbered
        // topic with options equals an unnumbered one without.
        assertEquals(new Topic("1.最高的山?", new String[]{"甲"}), new Topic("最高的山? ", null));
        assertEquals(new Topic("1.最高的山?", new String[]{"甲"}).hashCode(), new Topic("最高的山? ", null).hashCode());
        assertNotEquals(new Topic("最高的山?", null), new Topic("最低的山?", null));
    }
}
