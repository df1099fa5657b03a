// Stand-in for Expo ApplicationLifecycleListener: a module package's application listener, with its context.
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public interface LifecycleListener {
  Context getContext();

  void onConfigurationChanged(Configuration newConfig);
}
