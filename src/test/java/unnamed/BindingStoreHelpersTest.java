/*
 * Tests three helpers reached through ProtectedBindingStore's constructors and its static reader.
 * The first reads an ABI manifest from a stream. The second decodes UTF-8 that arrives in chunks
 * split in the middle of characters. The third builds a toString from header entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingStoreHelpersTest {
    static final class Owner {
    }

    @Test
    public void abiManifestIsRead() throws IOException {
        // A well-formed manifest gives x86_64 as the primary ABI and two secondary names in stream
        // order. The short stream below is refused with IllegalArgumentException.
        byte[] manifest = {3, 0, 2, 0, 6, 'l', 'i', 'b', 'a', '.', 's', 0, 1, 'b'};
        ProtectedBindingStore abi = ProtectedBindingStore.readAbiManifest(new ByteArrayInputStream(manifest));

        assertEquals("x86_64", abi.primary);
        assertEquals(Arrays.asList("liba.s", "b"), abi.secondary);
        assertThrows(IllegalArgumentException.class,
                () -> ProtectedBindingStore.readAbiManifest(new ByteArrayInputStream(new byte[]{9, 0, 0})));
    }

    @Test
    public void utf8SplitAcrossChunksIsDecoded() {
        ProtectedBindingStore decoder = new ProtectedBindingStore(StandardCharsets.UTF_8);
        // "é" takes two bytes and "€" three, so the cuts at bytes 2 and 5 fall inside characters.
        // The decoder must hold the partial bytes until the next chunk completes them: 0..2 gives
        // "h", 2..5 gives "é ", and 5..8 gives "€!".
        byte[] bytes = "hé €!".getBytes(StandardCharsets.UTF_8);

        String first = decoder.decodeUtf8Chunk(2, Arrays.copyOfRange(bytes, 0, 2));
        String second = decoder.decodeUtf8Chunk(3, Arrays.copyOfRange(bytes, 2, 5));
        String third = decoder.decodeUtf8Chunk(bytes.length - 5, Arrays.copyOfRange(bytes, 5, bytes.length));

        assertEquals("h", first);
        assertEquals("é ", second);
        assertEquals("€!", third);
    }

    @Test
    public void toStringHelperListsEntries() {
        // The owner's simple class name starts the output, and the entries follow in insertion
        // order, with a null value printed as null.
        ProtectedBindingStore helper = new ProtectedBindingStore(new Owner());
        helper.addHeaderEntry("a", 1);
        helper.addHeaderEntry("b", null);

        assertEquals("Owner{a=1, b=null}", helper.toString());
    }
}
