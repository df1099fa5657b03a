// Stand-in for AppCompatActivity's context-available listener, which installs the AppCompat delegate; a plain activity has none to install.
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class ActivityResultHandler implements ActivityBase.ContextListener {
  public final Activity activity;

  public ActivityResultHandler(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
  }
}
