// Stand-in for a found Kotlin class file: its internal name, its metadata's string and name tables, and its class proto.
package unnamed;

public final class ProtoEntry {
    public final String key;
    public final StringTable strings;
    public final QualifiedNameTable names;
    public final Object classProto;

    public ProtoEntry(String key, StringTable strings, QualifiedNameTable names, Object classProto) {
        this.key = key;
        this.strings = strings;
        this.names = names;
        this.classProto = classProto;
    }
}
