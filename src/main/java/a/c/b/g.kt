package a.c.b

/**
 * Marker type of the constructors with default arguments; callers pass null.
 */
class g
