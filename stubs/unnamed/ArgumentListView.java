// Stand-in for kotlin.text MatcherMatchResult.groupValues: a regex match's groups as a list ("" for an unmatched group).
package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

public class ArgumentListView extends AbstractList<String> {
    private final ProtectedBindingStore owner;

    public ArgumentListView(ProtectedBindingStore owner) {
        this.owner = owner;
    }

    @Override
    public int size() {
        return ((Matcher) owner.primary).groupCount() + 1;
    }

    @Override
    public String get(int index) {
        String group = ((Matcher) owner.primary).group(index);
        return group != null ? group : "";
    }
}
