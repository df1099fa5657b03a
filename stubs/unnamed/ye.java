// Stand-in for androidx.browser AuthTabIntent.AuthResult (obfuscated as ye): the result code and the returned URI.
package unnamed;

import android.net.Uri;

public final class ye {
  public final int a;
  public final Uri b;

  public ye(int resultCode, Uri resultUri) {
    this.a = resultCode;
    this.b = resultUri;
  }
}
