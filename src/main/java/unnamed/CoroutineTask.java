/*
 * Declares a cancellable task handle that can be started, checked for activity and cancelled, can
 * attach child tasks, and can register completion callbacks, with an options form for
 * cancellation-time and immediate invocation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

public interface CoroutineTask extends CoroutineContext.Element {
   DisposableHandle invokeOnCompletion(Function1 handler);

   DisposableHandle invokeOnCompletionWithOptions(boolean onCancelling, boolean invokeImmediately, FunctionReferenceAdapter handler);

   ChildHandle attachChild(ChildJob child);

   void cancel(CancellationException cause);

   CancellationException getCancellationException();

   boolean isActive();

   boolean start();
}
