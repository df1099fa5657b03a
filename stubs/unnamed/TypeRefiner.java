// Stand-in for the Kotlin type checker's type refiner; DEFAULT leaves types as they are.
package unnamed;

public class TypeRefiner {
    public static final TypeRefiner DEFAULT = new TypeRefiner();
}
