// Stand-in for a structured-field String item.
package unnamed;

public class StringItem extends BareItem {
    public final String value;

    private StringItem(String value, Parameters params) {
        super(params);
        this.value = value;
    }

    public static StringItem of(String value) {
        return new StringItem(value, Parameters.EMPTY);
    }

    @Override
    public BareItem withParams(Parameters params) {
        return new StringItem(value, params);
    }
}
