/*
 * Immutable record of six boolean flags and three FlagSet links. Its constructor applies a bit
 * mask that swaps chosen arguments for fixed defaults.
 */
package unnamed;

public final class FlagSet {
    public static final FlagSet DEFAULT;
    public final boolean required;
    public final boolean readOnly;
    public final boolean hidden;
    public final boolean deprecated;
    public final boolean internal;
    public final FlagSet parent;
    public final boolean nullable;
    public final FlagSet fallback;
    public final FlagSet fallbackOther;
    public final boolean open;

    static {
        final FlagSet flagSet = new FlagSet(false, false, false, false, false, null, false, null, null, 1023);
        // The inner mask 1023 sets every bit: required, readOnly and nullable become true, the
        // other flags false and all links null. Mask 988 (0x3DC) keeps required, readOnly and
        // parent from the arguments. DEFAULT therefore has both of those flags false, parent and
        // both fallbacks set to the inner set, nullable true and open false.
        DEFAULT = new FlagSet(false, false, false, false, false, flagSet, false, null, null, 988);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public FlagSet(boolean required, boolean readOnly, boolean hidden, boolean deprecated, boolean internal, FlagSet parent, final boolean nullable, final FlagSet fallback, final FlagSet fallbackOther, final int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            required = true;
        }
        if ((defaultsMask & 2) != 0) {
            readOnly = true;
        }
        if ((defaultsMask & 4) != 0) {
            hidden = false;
        }
        if ((defaultsMask & 8) != 0) {
            deprecated = false;
        }
        if ((defaultsMask & 0x10) != 0) {
            internal = false;
        }
        if ((defaultsMask & 0x20) != 0) {
            parent = null;
        }
        final boolean nullableValue = (defaultsMask & 0x40) != 0 ? true : nullable;
        // The fallback defaults read parent after its own default is applied, so a mask that also
        // has 0x20 gives null fallbacks.
        final FlagSet fallbackValue = (defaultsMask & 0x80) != 0 ? parent : fallback;
        final FlagSet fallbackOtherValue = (defaultsMask & 0x100) != 0 ? parent : fallbackOther;
        // open has no argument: it is true exactly when 0x200 is clear.
        final boolean openValue = (defaultsMask & 0x200) == 0;
        this.required = required;
        this.readOnly = readOnly;
        this.hidden = hidden;
        this.deprecated = deprecated;
        this.internal = internal;
        this.parent = parent;
        this.nullable = nullableValue;
        this.fallback = fallbackValue;
        this.fallbackOther = fallbackOtherValue;
        this.open = openValue;
    }
}
