package a.c.b

/**
 * A class reference that can give its Java class.
 */
interface d {
    fun a(): Class<*>
}
