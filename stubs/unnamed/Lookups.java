// Stand-in for the metadata version / configuration the class finder and resolver are set up with.
package unnamed;

public final class Lookups {
    public static final Lookups DEFAULT = new Lookups();
}
