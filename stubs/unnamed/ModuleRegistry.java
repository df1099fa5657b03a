// Stand-in for androidx.fragment FragmentManager's lookup of an added fragment by its tag.
package unnamed;

public interface ModuleRegistry {
    Object findByTag(String tag);
}
