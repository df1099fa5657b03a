// Stand-in for a Kotlin type argument (type projection): its type, variance and star flag.
package unnamed;

public record ArgumentMarker(UnwrappedType type, VarianceMarker variance, boolean star) {
}
