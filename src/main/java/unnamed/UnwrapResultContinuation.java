/*
 * Resumes by passing the incoming result to ResultKt.throwOnFailure and then returning that
 * same value unchanged.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnwrapResultContinuation extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public UnwrapResultContinuation(final Continuation completion) {
        super(completion);
    }
}
