// Stand-in for a delegated property's read of a lazy value (Kotlin's Lazy.getValue(thisRef, property)).
package unnamed;

import kotlin.reflect.KProperty1;

public final class DelegateUtil {
    public static Object getValue(LazyValue value, KProperty1 property) {
        return value.getValue();
    }
}
