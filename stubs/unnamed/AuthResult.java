// Stand-in for androidx.browser AuthTabIntent.AuthResult: the result code and the returned URI.
package unnamed;

import android.net.Uri;

public final class AuthResult {
  public final int resultCode;
  public final Uri resultUri;

  public AuthResult(int resultCode, Uri resultUri) {
    this.resultCode = resultCode;
    this.resultUri = resultUri;
  }
}
