// Stand-in for a cache key predicate used for lookups.
package unnamed;

public interface KeyMatcher extends KeyPredicate {
}
