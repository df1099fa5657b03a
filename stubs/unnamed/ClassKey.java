// Stand-in for a Kotlin class id as the class finder keys it: package name and class name.
package unnamed;

public record ClassKey(String packageName, String className) {
}
