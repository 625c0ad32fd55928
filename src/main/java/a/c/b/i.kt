@file:JvmName("i")

package a.c.b

import kotlin.jvm.internal.Intrinsics

/**
 * Refuses a null parameter with an IllegalArgumentException that names it.
 */
fun b(value: Any?, paramName: String) = Intrinsics.checkParameterIsNotNull(value, paramName)

/**
 * Null-safe equality.
 */
fun a(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

/**
 * Refuses a null expression value with an IllegalStateException that names the expression.
 */
fun a(value: Any?, expression: String) = Intrinsics.checkExpressionValueIsNotNull(value, expression)
