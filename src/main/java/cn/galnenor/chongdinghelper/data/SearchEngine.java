/*
 * Represents one search-engine row: a nullable ID, title, URL template, and enabled and default
 * flags. These are kept in boxed types so that a NULL column value stays null. An engine can be
 * written to a Parcel and read back in the same field order, and two engines compare equal by
 * value across all five fields. The mask constructor fills defaults for the arguments whose bits
 * are set, and the no-argument constructor uses it with every bit set.
 */
package cn.galnenor.chongdinghelper.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * class SearchEngine
 *
 * @property url 用于用户输入关键字之后的链接地址跳转 eg: "https://www.baidu.com/s?wd=%s"
 */
public final class SearchEngine implements android.os.Parcelable {
    public static final Companion companion = new Companion(null);

    /**
     * Rebuilds an engine through the Parcel constructor, which reads the fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<SearchEngine> CREATOR = new Parcelable.Creator<SearchEngine>() {
        @Override
        public SearchEngine createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "source");
            return new SearchEngine(source);
        }

        @Override
        public SearchEngine[] newArray(int size) {
            return new SearchEngine[size];
        }
    };

    private Integer id;

    private String title;

    private String url;

    private Boolean enabled;

    private Boolean isDefault;

    public final Integer getId() {
        return this.id;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public int describeContents() {
        return 0;
    }


    public final Boolean getDefault() {
        return this.isDefault;
    }

    /**
     * Equal only when all five fields match, with null equal to null. A comparison with the same
     * reference returns true at once.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SearchEngine) {
                SearchEngine engine = (SearchEngine)other;
                if (Intrinsics.areEqual(this.id, engine.id) && Intrinsics.areEqual(this.title, engine.title) && Intrinsics.areEqual(this.url, engine.url) && Intrinsics.areEqual(this.enabled, engine.enabled) && Intrinsics.areEqual(this.isDefault, engine.isDefault)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the fields with a multiplier of 31, counting null as 0. For ID 1 with every other
     * field null the result is 1*31*31*31*31 = 923521. Every field feeds the hash, so a setter
     * call changes the hash of an instance already held in a hash-based collection.
     */
    public int hashCode() {
        Integer idValue = this.id;
        int result = ((idValue != null ? idValue.hashCode() : 0) * 31 + (this.title != null ? this.title.hashCode() : 0)) * 31 + (this.url != null ? this.url.hashCode() : 0);
        Boolean enabledValue = this.enabled;
        int partial = (result * 31 + (enabledValue != null ? enabledValue.hashCode() : 0)) * 31;
        Boolean defaultValue = this.isDefault;
        int hash = partial + (defaultValue != null ? defaultValue.hashCode() : 0);
        return hash;
    }

    public String toString() {
        // Returns a fixed text when there is no title, so callers that rely on toString never get
        // the string null.
        return this.title != null ? this.title : "未命名";
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        // writeValue tags each boxed value with its type, so a null ID or flag survives the round
        // trip. The order ID, title, URL, enabled, default must match the Parcel constructor.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeValue(this.enabled);
        dest.writeValue(this.isDefault);
    }

    public SearchEngine(Integer id, String title, String url, Boolean enabled, Boolean isDefault) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.enabled = enabled;
        this.isDefault = isDefault;
    }

    /**
     * 按 mask 的各位为对应参数取默认值
     */
    public SearchEngine(Integer id, String title, String url, Boolean enabled, Boolean isDefault, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the ID with 0, bit 2 the title with null, bit 4 the URL with null, bit 8
        // enabled with false, and bit 16 default with false. For example, mask 24 keeps the passed
        // ID, title and URL but forces both flags to false.
        this((mask & 1) != 0 ? Integer.valueOf(0) : id,
                (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : url,
                (mask & 8) != 0 ? Boolean.valueOf(false) : enabled,
                (mask & 16) != 0 ? Boolean.valueOf(false) : isDefault);
    }

    public SearchEngine() {
        // Mask 31 sets all five bits, giving ID 0, a null title and URL, and both flags false. The
        // DAO builds each row from here and then overwrites every field with setters.
        this(null, null, null, null, null, 31, null);
    }

    public SearchEngine(Parcel source) {
        this((Integer)source.readValue(Integer.TYPE.getClassLoader()), source.readString(), source.readString(), (Boolean)source.readValue(Boolean.TYPE.getClassLoader()), (Boolean)source.readValue(Boolean.TYPE.getClassLoader()));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
