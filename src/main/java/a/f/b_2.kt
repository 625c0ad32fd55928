package a.f

/**
 * A class reference; a.c.a_2's `a` gives its Java class.
 */
interface b_2<T : Any>
