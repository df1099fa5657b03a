// Stand-in for the Kotlin type checker's variance of a type argument or parameter.
package unnamed;

public enum VarianceMarker {
    IN, OUT, INV
}
