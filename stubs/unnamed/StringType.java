// Stand-in for Expo's Kotlin String type marker, named by class literal.
package unnamed;

public final class StringType {
}
