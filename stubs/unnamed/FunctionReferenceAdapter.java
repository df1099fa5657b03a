/* Stand-in for a Kotlin bound function reference (FunctionReferenceImpl): calls the named one-argument method on its receiver. */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public class FunctionReferenceAdapter extends FunctionReferenceImpl implements Function1 {
   private final Class owner;

   public FunctionReferenceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
      super(arity, receiver, owner, name, signature, flags);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object argument) {
      // A compiled Kotlin reference calls the exact method its signature names; this takes the
      // first public one-argument method with a matching name, ignoring the signature and variant.
      for (Method method : this.owner.getMethods()) {
         if (method.getName().equals(this.getName()) && method.getParameterCount() == 1) {
            try {
               Object result = method.invoke(this.getBoundReceiver(), argument);
               return method.getReturnType() == void.class ? Unit.INSTANCE : result;
            } catch (IllegalAccessException e) {
               throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
               throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
            }
         }
      }
      throw new IllegalStateException("No method " + this.getName());
   }
}
