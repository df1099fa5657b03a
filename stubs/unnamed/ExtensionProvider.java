// Stand-in for an extension-provider service type; implementations are found through ServiceLoader.
package unnamed;

public class ExtensionProvider {
    public static final ExtensionProvider INSTANCE = new ExtensionProvider();
}
