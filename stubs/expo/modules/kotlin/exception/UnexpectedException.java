// Stand-in for Expo UnexpectedException: wraps any other throwable as a CodedException.
package expo.modules.kotlin.exception;

public class UnexpectedException extends CodedException {
  public UnexpectedException(Throwable throwable) {
    super(String.valueOf(throwable), throwable);
  }
}
