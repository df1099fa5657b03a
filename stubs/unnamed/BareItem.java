// Stand-in for a structured-field (RFC 8941) bare item carrying its parameters.
package unnamed;

public abstract class BareItem {
    public final Parameters params;

    protected BareItem(Parameters params) {
        this.params = params;
    }

    public abstract BareItem withParams(Parameters params);
}
