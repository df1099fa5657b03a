// Stand-in for Fresco's CloseableReference.closeSafely over a shared reference.
package unnamed;

public final class ReferenceUtils {
    public static void closeSafely(SharedReference reference) {
        if (reference != null) {
            reference.deleteReference();
        }
    }
}
