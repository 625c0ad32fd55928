package a.c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClassReferenceTest {
    /**
     * A class reference as a caller hands it in.
     */
    private static final class Reference<T> implements a.f.b_2<T>, a.c.b.d {
        private final Class<?> type;

        Reference(Class<?> type) {
            this.type = type;
        }

        @Override
        public Class<?> a() {
            return type;
        }
    }

    @Test
    public void primitiveClassesGiveTheirBoxedClassAndOthersThemselves() {
        assertEquals(Integer.class, a_2.a(new Reference<Integer>(int.class)));
        assertEquals(String.class, a_2.a(new Reference<String>(String.class)));
        assertEquals(void.class, a_2.a(new Reference<Void>(void.class)));
    }
}
