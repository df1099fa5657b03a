// Stand-in for Expo ApplicationLifecycleListener: a module package's application listener, with its context.
package unnamed;

import android.content.Context;

public interface LifecycleListener {
  Context getContext();
}
