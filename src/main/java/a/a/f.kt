@file:JvmName("f")

package a.a

import java.util.Arrays

/**
 * With no arguments an empty list is returned without building an Object array.
 */
fun <T> a(vararg elements: T): ArrayList<T> =
    if (elements.isEmpty()) ArrayList() else ArrayList<T>(a_2<T>(elements, true))

@PublishedApi()
internal fun Array<out Any?>.a(offset: Boolean): Array<Any> = b(this, offset)

private fun <T> b(array: Array<T>, offset: Boolean): Array<Any> {
    @Suppress("UNCHECKED_CAST")
    return if (offset && array.javaClass == Array<Any?>::class.java)
        array as Array<Any>
    else
        Arrays.copyOf(array, array.size, Array<Any>::class.java) as Array<Any>
}

/**
 * The first element, or null for an empty list.
 */
fun <T> a(list: List<T>): T? = if (list.isEmpty()) null else list[0]
