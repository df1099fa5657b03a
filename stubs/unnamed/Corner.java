// Stand-in for React Native's gradient corner keywords, in the order createShader switches on.
package unnamed;

public enum Corner {
    TO_TOP_RIGHT,
    TO_BOTTOM_RIGHT,
    TO_TOP_LEFT,
    TO_BOTTOM_LEFT
}
