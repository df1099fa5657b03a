// Stand-in for Expo JavaScriptTypedArray: a JS typed array handed to native code.
package expo.modules.kotlin.jni;

public class JavaScriptTypedArray {
}
