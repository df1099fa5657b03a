// Stand-in for the Kotlin type checker's type preparer; DEFAULT leaves types as they are.
package unnamed;

public class TypePreparer {
    public static final TypePreparer DEFAULT = new TypePreparer();
}
