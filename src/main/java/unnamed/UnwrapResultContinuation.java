/*
 * Resumes by passing the incoming result to CommonUtils.throwOnFailure and then returning that
 * same value unchanged.
 */
package unnamed;

public final class UnwrapResultContinuation extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(final Object result) {
        CommonUtils.throwOnFailure(result);
        return result;
    }

    public UnwrapResultContinuation(final ContinuationRef completion) {
        super(completion);
    }
}
