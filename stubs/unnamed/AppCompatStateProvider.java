// Stand-in for AppCompatActivity's saved-state provider for "androidx:appcompat": a plain activity has no AppCompat state to save.
package unnamed;

import android.app.Activity;

public final class AppCompatStateProvider implements StateProvider {
  public final Activity activity;

  public AppCompatStateProvider(Activity activity) {
    this.activity = activity;
  }
}
