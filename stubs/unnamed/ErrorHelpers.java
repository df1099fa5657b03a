// Stand-in for the intrinsics helpers the start calls: both throw.
package unnamed;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

public final class ErrorHelpers {
  private ErrorHelpers() {
  }

  public static void rethrow(IOException e) {
    throw new RuntimeException(e);
  }

  public static void noWhenBranchMatched() {
    throw new NoWhenBranchMatchedException();
  }
}
