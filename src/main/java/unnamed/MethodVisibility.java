/*
 * Lists five visibility levels. The enum itself attaches no behaviour to them.
 */
package unnamed;

public enum MethodVisibility {
    HIDDEN,

    VISIBLE,

    DEPRECATED_LIST_METHODS,

    NOT_CONSIDERED,

    DROP;

}
