// Stand-in for the Kotlin type checker's supertype policies: how a supertype reference becomes the next node.
package unnamed;

/**
 * Only None and LowerIfFlexible exist here, while Kotlin's checker also has an UpperIfFlexible
 * policy and a custom-transform policy.
 */
public abstract class SupertypePolicy extends UtilityHelpers {
    public static final SupertypePolicy NONE = new SupertypePolicy("None") {
        @Override
        public SimpleMarker resolveChild(CheckerState state, TypeMarker type) {
            throw new UnsupportedOperationException("Should not be called");
        }
    };

    public static final SupertypePolicy LOWER_IF_FLEXIBLE = new SupertypePolicy("LowerIfFlexible") {
        @Override
        public SimpleMarker resolveChild(CheckerState state, TypeMarker type) {
            return state.typeSystem.lowerBoundOf(type);
        }
    };

    private final String name;

    protected SupertypePolicy(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onReset() {
    }
}
