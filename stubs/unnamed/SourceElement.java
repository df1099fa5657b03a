// Stand-in for Kotlin's descriptor source element, as a type.
package unnamed;

public interface SourceElement {
}
