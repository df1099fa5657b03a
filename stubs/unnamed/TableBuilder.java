// Stand-in for the builders of the string table and the qualified-name table (one merged builder): merging appends entries.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableBuilder implements MessageBuilder {
    public List entries = Collections.EMPTY_LIST;

    public TableBuilder(int kind) {
    }

    private void append(List more) {
        List all = new ArrayList(entries);
        all.addAll(more);
        entries = all;
    }

    public void mergeStringTable(StringTable table) {
        append(table.strings);
    }

    public StringTable buildStringTable() {
        return new StringTable(Collections.unmodifiableList(entries));
    }

    public void mergeNameTable(QualifiedNameTable table) {
        append(table.entries);
    }

    public QualifiedNameTable buildNameTable() {
        return new QualifiedNameTable(Collections.unmodifiableList(entries));
    }
}
