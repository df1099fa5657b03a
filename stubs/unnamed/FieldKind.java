// Stand-in for protobuf's WireFormat.FieldType (the kinds extensions here use), with each kind's wire type.
package unnamed;

public enum FieldKind {
    INT32(0), INT64(0), BOOL(0), STRING(2), MESSAGE(2), GROUP(3);

    public final int wireType;

    FieldKind(int wireType) {
        this.wireType = wireType;
    }
}
