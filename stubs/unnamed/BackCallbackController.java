// Stand-in for RN ReactActivity's back callback: while enabled, takes a back press from the back dispatcher to the activity's own back handling.
package unnamed;

public final class BackCallbackController {
  private final MainActivityBase activity;
  private boolean enabled = true;

  public BackCallbackController(int variant, MainActivityBase activity) {
    this.activity = activity;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void handleOnBackPressed() {
    setEnabled(false);
    activity.onBackPressed();
    setEnabled(true);
  }
}
