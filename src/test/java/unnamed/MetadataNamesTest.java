/*
 * Tests name and metadata lookups built from a shared string table and qualified-name table. Each
 * name entry holds a parent index (-1 for none), a string index and a kind. A qualified name is
 * built by walking up the parents, joining package parts with slashes and class parts with dots.
 * The same tables back the name lookup, the class data lookup and its name resolver. A nullability
 * map and lazy annotation loading are tested with their own inputs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetadataNamesTest {
    static final StringTable STRINGS = new StringTable(List.of("kotlin", "collections", "Map", "Entry", "run$1"));
    /**
     * Entry 3 walks up through Map, collections and kotlin to give kotlin/collections/Map.Entry.
     * Entry 4 is a local class under Map. Entry 5 has no parent and resolves to just Map.
     */
    static final QualifiedNameTable NAMES = new QualifiedNameTable(List.of(
            new QualifiedNameEntry(-1, 0, NameKind.PACKAGE), new QualifiedNameEntry(0, 1, NameKind.PACKAGE),
            new QualifiedNameEntry(1, 2, NameKind.CLASS), new QualifiedNameEntry(2, 3, NameKind.CLASS),
            new QualifiedNameEntry(2, 4, NameKind.LOCAL), new QualifiedNameEntry(-1, 2, NameKind.CLASS)));

    @Test
    public void qualifiedNamesResolveFromStringAndNameTables() {
        NameLookup names = new ProtectedBindingStore(STRINGS, NAMES);

        assertEquals("Entry", names.getString(3));
        assertEquals("kotlin/collections/Map.Entry", names.buildQualifiedName(3));
        assertEquals("Map", names.buildQualifiedName(5));
        assertFalse(names.isLocalClassName(3));
        assertTrue(names.isLocalClassName(4));
    }

    @Test
    public void classDataIsFoundOrAbsent() {
        ClassKey key = new ClassKey("kotlin.collections", "Map");
        Object classProto = new Object();
        ProtoEntry entry = new ProtoEntry("kotlin/collections/Map", STRINGS, NAMES, classProto);
        // Lookup uses the exact package and class name: kotlin.collections with Map is found, and
        // kotlin with Map is not.
        ClassDataLookup finder = new ProtectedBindingStore(0, new EntryMap(Map.of(key, entry)), new RecordFactory());

        ClassRecord record = finder.findClassData(key);

        assertSame(classProto, record.classProto);
        assertEquals("kotlin/collections/Map.Entry", record.nameResolver.buildQualifiedName(3));
        assertNull(finder.findClassData(new ClassKey("kotlin", "Map")));
    }

    @Test
    public void nullabilityStateComesFromMostSpecificPackage() {
        ProtectedBindingStore states = new ProtectedBindingStore(Map.of(
                new QualifiedName("javax"), "WARN", new QualifiedName("javax.annotation"), "STRICT"));
        // The map is exposed as a function in the store's secondary field. A name takes the state
        // of its longest matching package prefix, so javax.annotation.Nonnull gets STRICT rather
        // than javax's WARN. A name under neither package gets null.
        Function1<Object, Object> lookup = (Function1<Object, Object>) states.secondary;

        assertEquals("STRICT", lookup.invoke(new QualifiedName("javax.annotation.Nonnull")));
        assertEquals("WARN", lookup.invoke(new QualifiedName("javax.inject.Named")));
        assertNull(lookup.invoke(new QualifiedName("org.jspecify.Nullable")));
    }

    @Test
    public void nestedAnnotationIsStoredUnderItsNameAndFoundLazily() {
        List<AnnotationDescriptor> loaded = new ArrayList<>();
        AnnotationCollector outer = new AnnotationCollector(
                new ClassIdentifier(new QualifiedName("a"), new QualifiedName("Outer"), false), loaded);
        IdentifierName name = new IdentifierName("inner");

        // Finishing the nested visitor and then the outer one stores Inner, wrapped in an
        // AnnotationValueHolder, as the value of Outer's inner argument.
        ArgumentVisitor nested = outer.openAnnotation(
                new ClassIdentifier(new QualifiedName("a"), new QualifiedName("Inner"), false), name);
        nested.put(new IdentifierName("x"), 1);
        nested.finish();
        outer.finish();
        int[] computed = {0};
        // The counter shows that the supplier runs once, even though findAnnotation and
        // hasAnnotation both read the list.
        LazyAnnotations annotations = new LazyAnnotations(new StorageManager("annotations"), () -> {
            computed[0]++;
            return loaded;
        });

        AnnotationDescriptor found = annotations.findAnnotation(new QualifiedName("a.Outer"));
        AnnotationDescriptor inner = ((AnnotationValueHolder) found.getAllValueArguments().get(new IdentifierName("inner"))).value;
        assertEquals(new QualifiedName("a.Inner"), inner.getFqName());
        assertEquals(1, inner.getAllValueArguments().get(new IdentifierName("x")));
        // Inner exists only as an argument value, not as a top-level annotation, so hasAnnotation
        // doesn't find it.
        assertFalse(annotations.hasAnnotation(new QualifiedName("a.Inner")));
        assertEquals(1, computed[0]);
    }
}
