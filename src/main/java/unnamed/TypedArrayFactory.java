/*
 * A function object that wraps a JavaScriptTypedArray in a new TypedArrayView. The shared static
 * instance carries reflection metadata naming that view's constructor.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import kotlin.jvm.functions.Function1;

public final class TypedArrayFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
   public static final TypedArrayFactory typedArrayFactory = new TypedArrayFactory(1, TypedArrayView.class, "<init>",
         "<init>(Lexpo/modules/kotlin/jni/JavaScriptTypedArray;)V", 0);

   @Override
   public final Object invoke(Object value) {
      // The cast is unchecked, so any other argument type throws ClassCastException.
      JavaScriptTypedArray array = (JavaScriptTypedArray) value;
      return new TypedArrayView(array);
   }

   public TypedArrayFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
