/*
 * The Auth Tab's result contract. createIntent launches the prepared Auth Tab intent as it is, and
 * parseResult turns the activity result into an auth result: OK carries the returned URI, cancel,
 * verification failed and verification timed out carry only their code, and any other code
 * becomes -2 (unknown).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class LaunchContract {
  public final int variant;

  public LaunchContract(int variant) {
    this.variant = variant;
  }

  public Intent createIntent(Context context, Intent input) {
    return input;
  }

  public AuthResult parseResult(int resultCode, Intent intent) {
    if (resultCode == -1) {
      return new AuthResult(-1, intent != null ? intent.getData() : null);
    }
    if (resultCode == 0 || resultCode == 2 || resultCode == 3) {
      return new AuthResult(resultCode, null);
    }
    return new AuthResult(-2, null);
  }
}
