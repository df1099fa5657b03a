// Stand-in for the type an extension handles, compared by value.
package unnamed;

public record ExtensionType(String name) {
}
