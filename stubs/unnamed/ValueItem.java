// Stand-in for the structured-field Token (String value) and Byte Sequence (byte[] value) items.
package unnamed;

public class ValueItem extends BareItem {
    public final Object value;

    public ValueItem(String token, Parameters params) {
        super(params);
        this.value = token;
    }

    public ValueItem(byte[] bytes, Parameters params) {
        super(params);
        this.value = bytes;
    }

    @Override
    public BareItem withParams(Parameters params) {
        return value instanceof byte[] ? new ValueItem((byte[]) value, params) : new ValueItem((String) value, params);
    }
}
