// Stand-in for the builder of Kotlin metadata's Package message: merging appends the encoded fields.
package unnamed;

public final class PackageProtoBuilder implements MessageBuilder {
    private UnknownFieldSet fields = UnknownFieldSet.EMPTY;

    public static PackageProtoBuilder newBuilder() {
        return new PackageProtoBuilder();
    }

    public void mergeFrom(PackageProto proto) {
        fields = fields.concat(proto.fields);
    }

    public PackageProto buildPartial() {
        return new PackageProto(fields);
    }
}
