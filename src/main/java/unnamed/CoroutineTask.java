/*
 * Declares a cancellable task handle that can be started, checked for activity and cancelled, can
 * attach child tasks, and can register completion callbacks, with an options form for
 * cancellation-time and immediate invocation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public interface CoroutineTask extends CoroutineHandle {
   CompletionHandle invokeOnCompletion(Function1 handler);

   CompletionHandle invokeOnCompletionWithOptions(boolean onCancelling, boolean invokeImmediately, FunctionReferenceAdapter handler);

   ChildLink attachChild(ChildTask child);

   void cancel(CancellationException cause);

   CancellationException getCancellationException();

   boolean isActive();

   boolean start();
}
