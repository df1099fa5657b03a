// Stand-in for Expo's TypedArray: a Kotlin view over a JavaScript typed array.
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

public final class TypedArrayView {
    public final JavaScriptTypedArray rawArray;

    public TypedArrayView(JavaScriptTypedArray rawArray) {
        this.rawArray = rawArray;
    }
}
