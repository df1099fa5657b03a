// Stand-in for protobuf's ExtensionRegistryLite: here it registers no extensions.
package unnamed;

public class ExtensionLookup {
}
