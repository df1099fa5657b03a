// Stand-in for Expo CodedException: an exception that JS receives with a code.
package expo.modules.kotlin.exception;

public class CodedException extends Exception {
  public CodedException(String message, Throwable cause) {
    super(message, cause);
  }
}
