// Stand-in for dagger.internal.Factory: a provider that builds instances.
package unnamed;

public interface InstanceFactory extends ValueProvider {
}
