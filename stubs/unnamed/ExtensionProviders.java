// Stand-in for the loader of ExtensionProvider services (java.util.ServiceLoader).
package unnamed;

import java.util.ServiceLoader;

public final class ExtensionProviders {
    public static Iterable<ExtensionProvider> load() {
        return ServiceLoader.load(ExtensionProvider.class, ExtensionProvider.class.getClassLoader());
    }
}
