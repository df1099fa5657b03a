// Stand-in for the observer androidx ActivityResultRegistry.register adds: takes results while started, and unregisters the key on destroy.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ResultLifecycleObserver implements LifecycleEventObserver {
  public final ResultRegistry registry;
  public final String key;
  public final LaunchContract contract;
  public final LaunchResultCallback callback;

  public ResultLifecycleObserver(ResultRegistry registry, String key, LaunchContract contract, LaunchResultCallback callback) {
    this.registry = registry;
    this.key = key;
    this.contract = contract;
    this.callback = callback;
  }

  @Override
  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_START) {
      registry.onStarted(key, this);
    } else if (event == Lifecycle.Event.ON_STOP) {
      registry.onStopped(key);
    } else if (event == Lifecycle.Event.ON_DESTROY) {
      registry.unregister(key);
    }
  }
}
