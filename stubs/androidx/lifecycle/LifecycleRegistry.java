// Stand-in for androidx LifecycleRegistry: holds the owner's state and moves each observer through the events up or down to it.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
  private Lifecycle.State state = Lifecycle.State.INITIALIZED;
  private final LifecycleOwner owner;
  private final Map<LifecycleObserver, Entry> observers = new LinkedHashMap<>();

  private static final class Entry {
    Lifecycle.State state;
    final LifecycleEventObserver observer;

    Entry(Lifecycle.State state, LifecycleEventObserver observer) {
      this.state = state;
      this.observer = observer;
    }
  }

  public LifecycleRegistry(LifecycleOwner owner) {
    this.owner = owner;
  }

  @Override
  public void addObserver(LifecycleObserver observer) {
    if (observers.containsKey(observer)) {
      return;
    }
    Lifecycle.State initial = state == Lifecycle.State.DESTROYED ? Lifecycle.State.DESTROYED : Lifecycle.State.INITIALIZED;
    observers.put(observer, new Entry(initial, Lifecycling.lifecycleEventObserver(observer)));
    sync();
  }

  @Override
  public void removeObserver(LifecycleObserver observer) {
    observers.remove(observer);
  }

  @Override
  public Lifecycle.State getCurrentState() {
    return state;
  }

  public void handleLifecycleEvent(Lifecycle.Event event) {
    state = event.getTargetState();
    sync();
  }

  private void sync() {
    for (Map.Entry<LifecycleObserver, Entry> item : new ArrayList<>(observers.entrySet())) {
      Entry entry = item.getValue();
      while (observers.get(item.getKey()) == entry && entry.state != state) {
        Lifecycle.Event event = entry.state.compareTo(state) < 0 ? Lifecycle.Event.upFrom(entry.state) : Lifecycle.Event.downFrom(entry.state);
        // When no single event leads toward the target, this stub sets the observer's state
        // silently; androidx LifecycleRegistry throws IllegalStateException there.
        if (event == null) {
          entry.state = state;
          break;
        }
        entry.state = event.getTargetState();
        entry.observer.onStateChanged(owner, event);
      }
    }
  }
}
