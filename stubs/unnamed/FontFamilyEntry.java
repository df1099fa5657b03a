// Stand-in for androidx.core FontResourcesParserCompat.FamilyResourceEntry.
package unnamed;

public interface FontFamilyEntry {
}
