@file:JvmName("a_2")

package a.c

import a.c.b.d
import a.f.b_2

public val <T : Any> b_2<T>.a: Class<T>
	@JvmName("a")
	get() {
		var cls: Class<*> = (this as d).a()
		
		// Primitive classes are swapped for their boxed wrappers, so int gives Integer; void and
		// all other classes pass through unchanged.
		if (cls.isPrimitive) {
			when (cls.name) {
				"boolean" -> cls = java.lang.Boolean::class.javaObjectType
				"byte" -> cls = java.lang.Byte::class.javaObjectType
				"char" -> cls = java.lang.Character::class.javaObjectType
				"short" -> cls = java.lang.Short::class.javaObjectType
				"int" -> cls = java.lang.Integer::class.javaObjectType
				"float" -> cls = java.lang.Float::class.javaObjectType
				"double" -> cls = java.lang.Double::class.javaObjectType
				"long" -> cls = java.lang.Long::class.javaObjectType
				else -> { }
			}
		}
		
		@Suppress("UNCHECKED_CAST")
		return cls as Class<T>
	}
