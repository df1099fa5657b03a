// Stand-in for Expo ApplicationLifecycleDispatcher's cache: the process's application listeners, null until first filled.
package unnamed;

import java.util.List;

public final class LifecycleListenerCache {
  public static List<LifecycleListener> listeners;

  private LifecycleListenerCache() {
  }
}
