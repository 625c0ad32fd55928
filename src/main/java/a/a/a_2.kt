package a.a

/**
 * A read-only Collection view over an array, so that ArrayList can copy it in one step.
 * isVarargs says that the array is a vararg array, which toArray may hand on without a copy.
 */
class a_2<T>(private val values: Array<out T>, private val isVarargs: Boolean) : Collection<T> {
    override val size: Int
        get() = values.size

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun contains(element: T): Boolean = values.contains(element)

    override fun containsAll(elements: Collection<T>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<T> = values.iterator()

    fun toArray(): Array<out Any?> = values.a(isVarargs)
}
