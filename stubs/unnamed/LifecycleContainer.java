// Stand-in for androidx ActivityResultRegistry.LifecycleContainer: a lifecycle and the result observers added to it for one key.
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleContainer {
  public final LifecycleRegistry lifecycle;
  public final List<LifecycleEventObserver> observers = new ArrayList<>();

  public LifecycleContainer(LifecycleRegistry lifecycle) {
    this.lifecycle = lifecycle;
  }

  public void clearObservers() {
    for (LifecycleEventObserver observer : observers) {
      lifecycle.removeObserver(observer);
    }
    observers.clear();
  }
}
