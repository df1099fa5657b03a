// Stand-in for the KeepOnScreenCondition lambda: keeps the splash while SplashScreenState says so.
package unnamed;

public final class KeepSplashCondition {
  public KeepSplashCondition(int variant) {
  }

  public boolean shouldKeepOnScreen() {
    return SplashScreenState.keep;
  }
}
