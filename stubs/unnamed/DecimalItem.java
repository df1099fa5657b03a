// Stand-in for a structured-field Decimal item, held in thousandths ("1.5" is 1500).
package unnamed;

public class DecimalItem extends BareItem {
    public final long thousandths;

    public DecimalItem(long thousandths, Parameters params) {
        super(params);
        this.thousandths = thousandths;
    }

    @Override
    public BareItem withParams(Parameters params) {
        return new DecimalItem(thousandths, params);
    }
}
