// Stand-in for a cache key predicate (Guava/Fresco Predicate).
package unnamed;

public interface KeyPredicate {
    boolean test(Object key);
}
