/*
 * Turns promise-style callbacks into resumptions of a suspended continuation. A result resumes it
 * only while it is active, success resumes it with Unit, and an error resumes it with a failure
 * Result.
 */
package unnamed;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Callback executed when either a value is calculated or an error occurs.
 */
public final class ContinuationCallback implements PromiseCallback, SuccessListener {

  public final CancellableContinuation continuation;

  public ContinuationCallback(CancellableContinuation continuation) {
    this.continuation = continuation;
  }

  @Override
  public void onResult(Object result) {
    if (continuation.isActive()) {
      continuation.resumeWith(result);
    }
  }

  @Override
  public void onSuccess() {
    continuation.resumeWith(Unit.INSTANCE);
  }

  @Override
  public void onError(Exception rawException) {
    CodedException exception;
    if (rawException instanceof CodedException) {
      exception = (CodedException) rawException;
    } else {
      // Any other exception is wrapped, so the failure always holds a CodedException.
      exception = new UnexpectedException(rawException);
    }

    Object failure = ResultKt.createFailure(exception);
    continuation.resumeWith(failure);
  }
}
