// Stand-in for a structured-field Boolean item.
package unnamed;

public class BooleanItem extends BareItem {
    public static final BooleanItem TRUE = new BooleanItem(true, Parameters.EMPTY);
    public static final BooleanItem FALSE = new BooleanItem(false, Parameters.EMPTY);

    public final boolean value;

    public BooleanItem(boolean value, Parameters params) {
        super(params);
        this.value = value;
    }

    @Override
    public BareItem withParams(Parameters params) {
        return new BooleanItem(value, params);
    }
}
