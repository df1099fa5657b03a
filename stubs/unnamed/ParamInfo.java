// Stand-in for an Expo descriptor entry: a kind code with the class it names.
package unnamed;

public final class ParamInfo {
    public final int kind;
    public final Class<?> type;

    public ParamInfo(int kind, Class<?> type) {
        this.kind = kind;
        this.type = type;
    }
}
