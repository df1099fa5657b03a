// Stand-in for kotlin.jvm.internal.Reflection lookups (KClass and KType of a Java class).
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class ClassRefs {
    public static final ClassRefs INSTANCE = new ClassRefs();
    public static final ClassRefs factory = INSTANCE;

    public KClass classOf(Class clazz) {
        return Reflection.getOrCreateKotlinClass(clazz);
    }

    public KClass kotlinClass(Class clazz) {
        return classOf(clazz);
    }

    public static KType typeOf(Class clazz) {
        return Reflection.typeOf(clazz);
    }
}
