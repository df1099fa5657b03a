// Stand-in for an extension that handles one extension type.
package unnamed;

public interface Extension {
    ExtensionType getType();
}
