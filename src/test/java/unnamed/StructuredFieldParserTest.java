/*
 * Tests the dictionary parser on header-style text: keys with items, parameters after semicolons,
 * inner lists in parentheses, bare keys and byte sequences between colons, and then inputs it must
 * reject.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StructuredFieldParserTest {
    @Test
    public void dictionaryWithParametersAndInnerListIsParsed() {
        EntryMap dict = new ProtectedBindingStore("a=1.5;q=\"x y\", b=(tok -42);n=?0, c, d=:aGk=:", 26).parseDictionary();

        assertEquals(Arrays.asList("a", "b", "c", "d"), new ArrayList<>(dict.map.keySet()));
        DecimalItem a = (DecimalItem) dict.map.get("a");
        // Decimals are kept as integer thousandths, so 1.5 is 1500; a bare key such as c means
        // true, and ?0 means false.
        assertEquals(1500L, a.thousandths);
        assertEquals("x y", ((StringItem) a.params.map.get("q")).value);
        InnerList b = (InnerList) dict.map.get("b");
        assertEquals("tok", ((ValueItem) b.items.get(0)).value);
        assertEquals(-42L, ((IntegerItem) b.items.get(1)).value);
        assertFalse(((BooleanItem) b.params.map.get("n")).value);
        assertTrue(((BooleanItem) dict.map.get("c")).value);
        assertArrayEquals("hi".getBytes(), (byte[]) ((ValueItem) dict.map.get("d")).value);
    }

    @Test
    public void malformedDictionariesAreRejected() {
        // Rejected in turn: a trailing comma, an upper-case key, a decimal with four fraction
        // digits where thousandths allow three, and an inner list that is never closed.
        assertThrows(FieldParseException.class, () -> new ProtectedBindingStore("a=1,", 26).parseDictionary());
        assertThrows(FieldParseException.class, () -> new ProtectedBindingStore("A=1", 26).parseDictionary());
        assertThrows(FieldParseException.class, () -> new ProtectedBindingStore("a=1.2345", 26).parseDictionary());
        assertThrows(FieldParseException.class, () -> new ProtectedBindingStore("a=(1 2", 26).parseDictionary());
    }
}
