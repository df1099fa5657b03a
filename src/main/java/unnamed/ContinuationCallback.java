/*
 * Turns promise-style callbacks into resumptions of a suspended continuation. A result resumes it
 * only while its state from t() is an ActiveState, success resumes it with Unit, and an error
 * resumes it with a FailureResult.
 */
package unnamed;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;

import kotlin.Unit;

/**
 * Callback executed when either a value is calculated or an error occurs.
 */
public final class ContinuationCallback implements PromiseCallback, SuccessListener {

  public final hp continuation;

  public ContinuationCallback(hp continuation) {
    this.continuation = continuation;
  }

  @Override
  public void onResult(Object result) {
    if (continuation.t() instanceof ActiveState) {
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
      // Any other exception is wrapped, so the FailureResult always holds a CodedException.
      exception = new UnexpectedException(rawException);
    }

    FailureResult failure = new FailureResult(exception);
    continuation.resumeWith(failure);
  }
}
