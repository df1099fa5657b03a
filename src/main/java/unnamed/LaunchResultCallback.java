/*
 * Receives the Auth Tab launcher's result and passes it to IxraVexModule, which settles the
 * pending sign-in.
 */
package unnamed;

import com.ixravex.IxraVexModule;

public final class LaunchResultCallback {
  public final int variant;

  public LaunchResultCallback(int variant) {
    this.variant = variant;
  }

  public void onActivityResult(AuthResult result) {
    IxraVexModule.handleAuthResult(result);
  }
}
