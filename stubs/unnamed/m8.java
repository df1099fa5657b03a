// Stand-in for AppCompatActivity's saved-state provider for "androidx:appcompat" (obfuscated as m8): a plain activity has no AppCompat state to save.
package unnamed;

import android.app.Activity;

public final class m8 implements StateProvider {
  public final Activity activity;

  public m8(Activity activity) {
    this.activity = activity;
  }
}
