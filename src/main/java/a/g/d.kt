@file:JvmName("d")

package a.g

/**
 * String equality that ignores case when ignoreCase is true.
 */
fun a(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)
