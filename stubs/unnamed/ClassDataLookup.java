// Stand-in for kotlin-reflect's ClassDataFinder: the class data for a class id, or null.
package unnamed;

public interface ClassDataLookup {
    ClassRecord findClassData(ClassKey classKey);
}
