// Stand-in for javax.inject.Provider: supplies a value.
package unnamed;

public interface ValueProvider {
    Object get();
}
