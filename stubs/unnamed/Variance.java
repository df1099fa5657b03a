// Stand-in for Kotlin's declaration-site variance of a type parameter.
package unnamed;

public enum Variance {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE
}
