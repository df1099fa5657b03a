// Stand-in for protobuf's ExtendableBuilder: unknown fields and extensions gathered from merged messages.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractMessageBuilder implements MessageBuilder {
    public UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;
    public FieldSet extensions = FieldSet.EMPTY;

    public abstract ProtoMessage build();

    public abstract MessageBuilder mergeFromStream(CodedInput input, ExtensionLookup extensionLookup) throws InvalidProtocolException;

    public abstract MessageBuilder mergeFromMessage(AbstractMessage message);

    protected final void mergeExtensionFields(ExtendableMessage message) {
        if (message.extensions.fields.isEmpty()) {
            return;
        }
        FieldSet merged = new FieldSet();
        merged.fields.putAll(extensions.fields);
        for (Map.Entry<ExtensionDescriptor, Object> field : message.extensions.fields.entrySet()) {
            Object old = merged.fields.get(field.getKey());
            Object value = field.getValue();
            // Repeated extensions are concatenated and others replaced; protobuf would merge a
            // singular message-typed extension into the old one.
            if (field.getKey().repeated && old != null) {
                List all = new ArrayList((List) old);
                all.addAll((List) value);
                value = all;
            }
            merged.fields.put(field.getKey(), value);
        }
        extensions = merged;
    }
}
