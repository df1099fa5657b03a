// Stand-in for a structured-field Integer item.
package unnamed;

public class IntegerItem extends BareItem {
    public final long value;

    public IntegerItem(long value, Parameters params) {
        super(params);
        this.value = value;
    }

    @Override
    public BareItem withParams(Parameters params) {
        return new IntegerItem(value, params);
    }
}
