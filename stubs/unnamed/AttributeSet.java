// Stand-in for the Kotlin type checker's type attributes (none are modelled).
package unnamed;

public final class AttributeSet {
    public static final AttributeSet EMPTY = new AttributeSet();
}
