// Stand-in for RN DefaultReactActivityDelegate's settings: the activity and the JS main component it shows.
package unnamed;

import android.app.Activity;

public final class ActivityDelegateConfig {
  public final Activity activity;
  public final String mainComponentName;

  public ActivityDelegateConfig(Activity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }
}
