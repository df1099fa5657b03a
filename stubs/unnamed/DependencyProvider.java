// Stand-in for Firebase's Provider: supplies a dependency on demand.
package unnamed;

public interface DependencyProvider {
    Object get();
}
