// Stand-in for Kotlin metadata's ClassData: a class proto with the name resolver that reads it.
package unnamed;

public final class ClassRecord {
    public final NameLookup nameResolver;
    public final Object classProto;

    public ClassRecord(NameLookup nameResolver, Object classProto) {
        this.nameResolver = nameResolver;
        this.classProto = classProto;
    }
}
