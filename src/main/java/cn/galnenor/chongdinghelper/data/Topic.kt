/*
 * Holds a quiz question and its optional answer options exactly as given, and cleans them only
 * when they are read. The raw strings go into and come back out of a Parcel unchanged, in a fixed
 * order. Equality and hashing use only the cleaned question, so two topics whose questions differ
 * only by a leading number prefix count as the same topic.
 */
package cn.galnenor.chongdinghelper.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

class Topic(private val _question: String, private val _options: Array<String>? = null) : Parcelable {
    val cleanQuestion: String
        get() {
            var cq = _question
            // Prefixes are stripped in ascending order, so "1.2.Foo" loses "1." and then "2." to
            // become "Foo", while "12.Foo" keeps its text until i reaches 12.
            for (i in 1..12) {
                cq = cq.removePrefix("${i}.")
            }
            return cq.trim().trim(*charArrayOf()).trim(*charArrayOf())
        }

    val cleanOptions: Array<String>?
        get() = _options?.map {
            // Each option loses a leading ":" and then its surrounding whitespace; a null options
            // array stays null.
            it.removePrefix("").removePrefix("").removePrefix("").removePrefix(":").removePrefix("")
                .trim()
        }?.toTypedArray()

    /**
     * This reads the fields in the order that writeToParcel writes them, and it throws if the
     * question read back is null.
     */
    constructor(source: Parcel) : this(source.readString()!!, source.createStringArray())

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Topic

        // Options are ignored, so topics with the same question but different options are equal.
        if (cleanQuestion != other.cleanQuestion) return false

        return true
    }

    override fun hashCode(): Int {
        // Only the question counts, as in equals.
        return cleanQuestion.hashCode()
    }

    override fun toString(): String {
        return "Topic(_question=$_question, _options=${Arrays.toString(_options)})"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The raw question and options are written here, not the cleaned ones.
        writeString(_question)
        writeStringArray(_options)
    }

    companion object {
        /**
         * This exposes CREATOR as a static field, which the Android Parcelable mechanism looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Topic> {
            override fun createFromParcel(source: Parcel): Topic = Topic(source)
            override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
        }
    }
}
