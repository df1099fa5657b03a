// Stand-in for kotlin-reflect's DeserializedDescriptorResolver: reads a found class entry into its class data.
package unnamed;

public class RecordFactory {
    public final Lookups configuration = Lookups.DEFAULT;

    public RecordFactory components() {
        return this;
    }

    public ClassRecord create(ProtoEntry entry) {
        return new ClassRecord(new ProtectedBindingStore(entry.strings, entry.names), entry.classProto);
    }
}
