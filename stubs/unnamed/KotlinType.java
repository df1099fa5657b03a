// Stand-in for Kotlin's descriptor type (KotlinType), as a type.
package unnamed;

public interface KotlinType {
}
