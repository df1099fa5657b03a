// Stand-in for androidx LifecycleRegistry (obfuscated as a): holds the owner's state in d and moves each observer through the events up or down to it.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class a extends Lifecycle {
  public Lifecycle.State d = Lifecycle.State.INITIALIZED;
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

  public a(LifecycleOwner owner) {
    this.owner = owner;
  }

  public void a(LifecycleObserver observer) {
    addObserver(observer);
  }

  @Override
  public void addObserver(LifecycleObserver observer) {
    if (observers.containsKey(observer)) {
      return;
    }
    Lifecycle.State initial = d == Lifecycle.State.DESTROYED ? Lifecycle.State.DESTROYED : Lifecycle.State.INITIALIZED;
    observers.put(observer, new Entry(initial, Lifecycling.lifecycleEventObserver(observer)));
    sync();
  }

  @Override
  public void removeObserver(LifecycleObserver observer) {
    observers.remove(observer);
  }

  @Override
  public Lifecycle.State getCurrentState() {
    return d;
  }

  public void handleLifecycleEvent(Lifecycle.Event event) {
    d = event.getTargetState();
    sync();
  }

  private void sync() {
    for (Map.Entry<LifecycleObserver, Entry> item : new ArrayList<>(observers.entrySet())) {
      Entry entry = item.getValue();
      while (observers.get(item.getKey()) == entry && entry.state != d) {
        Lifecycle.Event event = entry.state.compareTo(d) < 0 ? Lifecycle.Event.upFrom(entry.state) : Lifecycle.Event.downFrom(entry.state);
        if (event == null) {
          entry.state = d;
          break;
        }
        entry.state = event.getTargetState();
        entry.observer.onStateChanged(owner, event);
      }
    }
  }
}
