/*
 * Accumulates a PackageFragmentMessage made of a string table, a qualified-name table, a package
 * proto and a list of classes. bitField bits 0x1, 0x2 and 0x4 mark the first three as set, and 0x8
 * marks items as a private mutable copy. mergeFrom combines a message into the builder, and
 * mergeFromStream parses one first. buildPartial copies the state into a new message without
 * checks, while build also requires isInitialized. The built message shares the items list, so
 * buildPartial freezes it and later merges copy it before adding.
 */
package unnamed;

import com.google.protobuf.LazyStringArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TypeBuilder extends AbstractMessageBuilder {
    public int bitField;
    public StringTable strings;
    public QualifiedNameTable qualifiedNames;
    public PackageProto packageProto;
    public List items;


    public static TypeBuilder newBuilder() {
        final TypeBuilder builder = new TypeBuilder();
        // Starts from the default tables and proto, an empty immutable class list and no bits set.
        builder.strings = StringTable.DEFAULT_INSTANCE;
        builder.qualifiedNames = QualifiedNameTable.DEFAULT_INSTANCE;
        builder.packageProto = PackageProto.DEFAULT_INSTANCE;
        builder.items = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final ProtoMessage build() {
        final PackageFragmentMessage result = this.buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // An uninitialized result is discarded and this error is thrown instead.
        throw new UninitializedMessageError();
    }

    @Override
    public final Object clone() {
        final TypeBuilder builder = newBuilder();
        // Cloning goes through buildPartial, which also freezes this builder's item list, so both
        // builders share that list until either one adds items.
        builder.mergeFrom(this.buildPartial());
        return builder;
    }

    @Override
    public final MessageBuilder mergeFromStream(final CodedInput codedInput, final ExtensionLookup extensionLookup) throws InvalidProtocolException {
        PackageFragmentMessage partial = null;
        PackageFragmentMessage parsed;
        try {
            try {
                PackageFragmentMessage.PARSER.getClass();
                parsed = new PackageFragmentMessage(codedInput, extensionLookup);
            }
            catch (InvalidProtocolException ex) {
                // A parse failure still merges whatever was read before the exception is rethrown.
                partial = (PackageFragmentMessage)ex.unfinishedMessage;
                throw ex;
            }
        }
        catch (Throwable failure) {
            if (partial != null) {
                this.mergeFrom(partial);
            }
            throw failure;
        }
        this.mergeFrom(parsed);
        return this;
    }

    @Override
    public final MessageBuilder mergeFromMessage(final AbstractMessage abstractMessage) {
        this.mergeFrom((PackageFragmentMessage)abstractMessage);
        return this;
    }

    public final PackageFragmentMessage buildPartial() {
        final PackageFragmentMessage fragment = new PackageFragmentMessage(this);
        final int bitField = this.bitField;
        // Example: bitField 0b1011 gives message bits 0b011, freezes items and leaves bitField at
        // 0b0011.
        int fragmentBits = (bitField & 0x1) != 0x1 ? 0 : 1;
        fragment.strings = this.strings;
        if ((bitField & 0x2) == 0x2) {
            fragmentBits |= 0x2;
        }
        fragment.qualifiedNames = this.qualifiedNames;
        if ((bitField & 0x4) == 0x4) {
            fragmentBits |= 0x4;
        }
        fragment.packageProto = this.packageProto;
        if ((this.bitField & 0x8) == 0x8) {
            // Freezing the list and clearing 0x8 makes the next merge that adds items copy it
            // first, instead of changing the list this message holds.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= 0xFFFFFFF7;
        }
        fragment.classes = this.items;
        fragment.bitField0 = fragmentBits;
        return fragment;
    }

    public final void mergeFrom(final PackageFragmentMessage fragment) {
        if (fragment == PackageFragmentMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((fragment.bitField0 & 0x1) == 0x1) {
            final StringTable strings = fragment.strings;
            StringTable current;
            // When a non-default table is already present the two are merged through a
            // TableBuilder, existing entries first; otherwise the incoming table replaces it.
            if ((this.bitField & 0x1) == 0x1 && (current = this.strings) != StringTable.DEFAULT_INSTANCE) {
                final TableBuilder builder = new TableBuilder(3);
                builder.entries = LazyStringArrayList.emptyList();
                builder.mergeStringTable(current);
                builder.mergeStringTable(strings);
                this.strings = builder.buildStringTable();
            }
            else {
                this.strings = strings;
            }
            this.bitField |= 0x1;
        }
        if ((fragment.bitField0 & 0x2) == 0x2) {
            final QualifiedNameTable qualifiedNames = fragment.qualifiedNames;
            QualifiedNameTable current;
            if ((this.bitField & 0x2) == 0x2 && (current = this.qualifiedNames) != QualifiedNameTable.DEFAULT_INSTANCE) {
                final TableBuilder builder = new TableBuilder(1);
                builder.entries = Collections.EMPTY_LIST;
                builder.mergeNameTable(current);
                builder.mergeNameTable(qualifiedNames);
                this.qualifiedNames = builder.buildNameTable();
            }
            else {
                this.qualifiedNames = qualifiedNames;
            }
            this.bitField |= 0x2;
        }
        if ((fragment.bitField0 & 0x4) == 0x4) {
            final PackageProto packageProto = fragment.packageProto;
            PackageProto current;
            // Package protos combine the same way, through PackageProtoBuilder.
            if ((this.bitField & 0x4) == 0x4 && (current = this.packageProto) != PackageProto.DEFAULT_INSTANCE) {
                final PackageProtoBuilder builder = PackageProtoBuilder.newBuilder();
                builder.mergeFrom(current);
                builder.mergeFrom(packageProto);
                this.packageProto = builder.buildPartial();
            }
            else {
                this.packageProto = packageProto;
            }
            this.bitField |= 0x4;
        }
        if (!fragment.classes.isEmpty()) {
            // An empty builder list adopts the message's list as is, and 0x8 is cleared so the
            // list is copied before any later addition.
            if (this.items.isEmpty()) {
                this.items = fragment.classes;
                this.bitField &= 0xFFFFFFF7;
            }
            else {
                // Example: items [A] not yet copied plus classes [B, C] give a new ArrayList [A,
                // B, C] with 0x8 set.
                if ((this.bitField & 0x8) != 0x8) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 0x8;
                }
                this.items.addAll(fragment.classes);
            }
        }
        this.mergeExtensionFields(fragment);
        // Extension fields and unknown fields from the message are appended to the builder's.
        unknownFields = unknownFields.concat(fragment.unknownFields);
    }
}
