// Stand-in for an Expo descriptor's constructor-argument kind code.
package unnamed;

public final class MethodArgument {
    public final int kind;

    public MethodArgument(int kind) {
        this.kind = kind;
    }
}
