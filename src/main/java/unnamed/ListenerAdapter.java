/*
 * The listeners of the token request: variant 14 hands the token to a function, variant 15 hands a
 * failure to the push manager.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ListenerAdapter implements PendingTask.SuccessListener, PendingTask.FailureListener {
   private final Object target;

   public ListenerAdapter(int variant, Object target) {
      this.target = target;
   }

   @Override
   public void onSuccess(Object result) {
      ((Function1) this.target).invoke(result);
   }

   @Override
   public void onFailure(Exception exception) {
      ((NativePushManager) this.target).tokenFailed(exception);
   }
}
